package com.braletor.joy.controller.invite.events;

/**
 * Posted after an invite code has been used successfully.
 */
public class InviteSuccessEvent {

    /**
     * Carries no data, so subscribers react to the event type alone.
     */
    public InviteSuccessEvent() {
    }

}
