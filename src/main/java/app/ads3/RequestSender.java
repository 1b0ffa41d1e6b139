/*
 * An abstract send taking a request type, a URL and a wrapper. Callers set topics before a type 7
 * send, whose payload reads it.
 */
package app.ads3;

import java.util.ArrayList;

import app.payload.DataWrapper;

/**
 * The sending side of a server client; ServerRequestSender is the one that sends.
 */
public abstract class RequestSender {
    /** Topic names sent with a type 7 request. */
    public ArrayList<String> topics;

    public abstract void send(int type, String url, DataWrapper data);
}
