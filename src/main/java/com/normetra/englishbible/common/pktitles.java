/*
 * One title.xml entry: its number, English name and chapter value.
 */
package com.normetra.englishbible.common;

public class pktitles {
    public String num;
    public String eng;
    public String chap;
}
