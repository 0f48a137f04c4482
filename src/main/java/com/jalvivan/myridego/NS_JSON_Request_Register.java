package com.jalvivan.myridego;

import java.io.Serializable;

/**
 * A payload carrying the registration code and the sticker of the device. Its field names become
 * JSON keys when the envelope is serialized.
 */
public class NS_JSON_Request_Register extends NS_JSON_PostedData implements Serializable
{

    String vCode;
    String vSTICKER;

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public void setvSTICKER(String vSTICKER) {
        this.vSTICKER = vSTICKER;
    }

}
