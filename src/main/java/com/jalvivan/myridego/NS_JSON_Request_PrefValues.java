/*
 * Payload holding PASSENGER_ID and PREFNAME_STRING. As an NS_JSON_PostedData subclass, it can be
 * attached to the common request envelope as that envelope's posted data.
 */
package com.jalvivan.myridego;

import java.io.Serializable;

public class NS_JSON_Request_PrefValues extends NS_JSON_PostedData implements Serializable
{

    String PASSENGER_ID;
    String PREFNAME_STRING;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }
    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getPREFNAME_STRING() {
        return PREFNAME_STRING;
    }
    public void setPREFNAME_STRING(String PREFNAME_STRING) {
        this.PREFNAME_STRING = PREFNAME_STRING;
    }

}
