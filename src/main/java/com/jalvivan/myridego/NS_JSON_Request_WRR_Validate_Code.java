package com.jalvivan.myridego;

import java.io.Serializable;

/**
 * A payload carrying the code and the language typed on the code screen. Its field names become
 * JSON keys when the envelope is serialized.
 */
public class NS_JSON_Request_WRR_Validate_Code extends NS_JSON_PostedData implements Serializable
{

    String vCode;
    String vLANGUAGE;

    public String getvCode() {
        return vCode;
    }
    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public void setvLANGUAGE(String vLANGUAGE) {
        this.vLANGUAGE = vLANGUAGE;
    }

}
