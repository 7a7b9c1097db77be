/*
 * Provides one shared DateTimeFormatter for text laid out as an ISO date, a space, a two-digit
 * hour and minute, and optional two-digit seconds. The formatter is tied to the Asia/Kolkata zone.
 */
package com.evlaza.model.provider;

import dagger.Provides;

import javax.inject.Singleton;

import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ChronoField;

@dagger.Module
public class ModelConfigModule {

    @Singleton
    @Provides
    DateTimeFormatter provideDateTimeFormatter() {
        // The optional section is never closed, so it runs to the end and seconds may be missing
        // on parse. STRICT resolving rejects out-of-range values such as hour 24. withZone lets
        // zoneless text resolve, and instants format, in Asia/Kolkata.
        return new DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .append(DateTimeFormatter.ISO_LOCAL_DATE)
                .appendLiteral(' ')
                .appendValue(ChronoField.HOUR_OF_DAY, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .optionalStart()
                .appendLiteral(':')
                .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
                .toFormatter()
                .withResolverStyle(ResolverStyle.STRICT)
                .withChronology(IsoChronology.INSTANCE)
                .withZone(ZoneId.of("Asia/Kolkata"));
    }
}
