/*
 * Mutable key/value pair of strings; both fields start empty rather than null, and toString prints
 * them both.
 */
package com.tencent.msdk.framework.common;

public class KVPair
{
    public String key = "";
    public String value = "";

    @Override
    public String toString()
    {
        return "KVPair key: " + this.key + " value: " + this.value;
    }
}
