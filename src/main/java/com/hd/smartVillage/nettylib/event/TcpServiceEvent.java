package com.hd.smartVillage.nettylib.event;

/**
 * EventBus command for TcpService. result 0 stops the signalling client, 1 connects it to
 * tcpIp:tcpPort, any other value stops the service.
 */
public class TcpServiceEvent {

    private final int result;
    private final String tcpIp;
    private final int tcpPort;

    public TcpServiceEvent(int result, String tcpIp, int tcpPort) {
        this.result = result;
        this.tcpIp = tcpIp;
        this.tcpPort = tcpPort;
    }

    public int getResult() {
        return result;
    }

    /**
     * Host of the door-station signalling server (the push's signalIp).
     */
    public String getTcpIp() {
        return tcpIp;
    }

    /**
     * Port of the door-station signalling server (the push's signalPort).
     */
    public int getTcpPort() {
        return tcpPort;
    }
}
