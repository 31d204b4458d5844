/*
 * Body for the vote call: an int score and the device id that cast it. The score is 0 until set.
 */
package com.dradato.polydata;

/**
 * Body of the vote call.
 */
public class VoteRequest {

    private int vote;

    private String deviceId;

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
