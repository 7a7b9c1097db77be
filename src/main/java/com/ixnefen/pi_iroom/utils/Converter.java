package com.ixnefen.pi_iroom.utils;

/**
 * A functional interface for converting objects from one type to another.
 *
 * @param <From> The type of the input object.
 * @param <To>   The type of the output object.
 */
public interface Converter<From, To> {
    /**
     * Converts an object of type From to an object of type To.
     *
     * @param input The input object of type From to be converted.
     * @return The converted object of type To.
     */
    To convert(From input);
}
