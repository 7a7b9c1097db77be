/*
 * Describes one room participant: a uid, a slot, and push, link and enc stream URLs. Exit, leave
 * and viewer messages build it from the uid alone, leaving the other fields null. equals and
 * hashCode compare all five fields null-safely, so two entries with the same uid but different
 * URLs are unequal.
 */
package com.ixnefen.pi_iroom;

public class PeerInfo {

    private String uid;
    /**
     * slot is boxed so it can stay null when only the uid is known.
     */
    private Integer slot;
    private String pushUrl; //to push stream
    private String linkUrl;
    private String encUrl;

    public PeerInfo() {
    }

    public PeerInfo(String uid) {
        this.uid = uid;
    }

    public PeerInfo(String uid, int slot, String pushUrl, String linkUrl, String encUrl) {
        this.uid = uid;
        this.slot = slot;
        this.pushUrl = pushUrl;
        this.linkUrl = linkUrl;
        this.encUrl = encUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * This can return null. Unboxing the result into an int then throws NullPointerException.
     */
    public Integer getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getEncUrl() {
        return encUrl;
    }

    public void setEncUrl(String encUrl) {
        this.encUrl = encUrl;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31 in declaration order, and null fields count
        // as 0.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (slot != null ? slot.hashCode() : 0);
        result = 31 * result + (pushUrl != null ? pushUrl.hashCode() : 0);
        result = 31 * result + (linkUrl != null ? linkUrl.hashCode() : 0);
        result = 31 * result + (encUrl != null ? encUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain PeerInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PeerInfo peerInfo = (PeerInfo) o;

        if (uid != null ? !uid.equals(peerInfo.uid) : peerInfo.uid != null) return false;
        if (slot != null ? !slot.equals(peerInfo.slot) : peerInfo.slot != null) return false;
        if (pushUrl != null ? !pushUrl.equals(peerInfo.pushUrl) : peerInfo.pushUrl != null) return false;
        if (linkUrl != null ? !linkUrl.equals(peerInfo.linkUrl) : peerInfo.linkUrl != null) return false;
        return encUrl != null ? encUrl.equals(peerInfo.encUrl) : peerInfo.encUrl == null;

    }

    @Override
    public String toString() {
        // The string shows the uid and the three URLs but not the slot.
        return "{uid=" + uid + ", pushUrl=" + pushUrl + ", linkUrl=" + linkUrl + ", encUrl=" + encUrl + '}';
    }
}
