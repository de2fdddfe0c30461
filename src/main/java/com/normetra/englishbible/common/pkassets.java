/*
 * One parsed verse, holding its number and text as strings.
 */
package com.normetra.englishbible.common;

public class pkassets {
    public String num;
    public String point;
}
