package com.jalvivan.myridego;

import java.io.Serializable;

/**
 * The RESP layer's Layer_Response of WRR_Validate_Code_AndReturn_URL, read by Gson. Field names
 * are the JSON keys, as in {"Layer_Response_Return_Params":{"UNIQUEURL":"..."}}.
 */
public class NS_Object_Response_WRRValidateCode implements Serializable
{

    Return_Params Layer_Response_Return_Params;

    public Return_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }

    public static class Return_Params implements Serializable
    {
        String UNIQUEURL;

        public String getUNIQUEURL() {
            return UNIQUEURL;
        }
    }
}
