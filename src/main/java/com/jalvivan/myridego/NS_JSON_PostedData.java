/*
 * Empty base type for the request-specific payload stored in the common envelope's vPostedData.
 */
package com.jalvivan.myridego;

public class NS_JSON_PostedData
{
}
