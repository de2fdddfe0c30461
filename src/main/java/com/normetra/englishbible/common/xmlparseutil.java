/*
 * Reads XML from assets/files with a pull parser and picks the title or chapter routine by file
 * name. Results go into the public titles and chapters lists, which chapteradapter reads through
 * commonUtils.xparser. A missing file or malformed XML is printed and swallowed, leaving both
 * lists unchanged. The stream is closed in finally on every path, and commonUtils.chapter must
 * name the wanted element before each chapter parse.
 */
package com.normetra.englishbible.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses XML files from the assets "files" folder: title.xml replaces titles, and any other file
 * adds one chapter's entries to chapters.
 */
public class xmlparseutil{
    Context myContext;

    public xmlparseutil(Context myContext) {
        this.myContext = myContext;
    }

    /**
     * chapters grows by one list per successful non-title parse, so its indexes follow call order.
     */
    public ArrayList<ArrayList<pkassets>> chapters = new ArrayList<>();
    /**
     * Each title.xml parse replaces this whole list.
     */
    public ArrayList<pktitles> titles = new ArrayList<>();

    public void xmlparser(String filename){
        XmlPullParserFactory pullParserFactory;
        InputStream ios = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser par = pullParserFactory.newPullParser();
            ios = myContext.getAssets().open("files/"+filename);
            // With namespace processing off, getName returns the raw tag names that the
            // comparisons below expect.
            par.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            par.setInput(ios, null);
            // The match ignores case, so "Title.XML" also takes the titles path.
            if(filename.equalsIgnoreCase("title.xml")){
                parseXMLtitle(par);
            }else{
                parseXMLasset(par);
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ios != null) ios.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseXMLtitle(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Records are collected locally and assigned to titles only after END_DOCUMENT, so a parse
        // that throws leaves the old titles in place.
        ArrayList<pktitles> books = null;
        int eventType = parser.getEventType();
        pktitles currentBook = null;

        while (eventType != XmlPullParser.END_DOCUMENT){

            String name;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    // books is created on START_DOCUMENT, the first event of a fresh parser,
                    // before any tag can add to it.
                    books = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Child tags that come before the first title are skipped because currentBook
                    // is still null.
                    if (name.equals("title")){
                        currentBook = new pktitles();
                    } else if (currentBook != null){
                        if (name.equals("num")){

                            // nextText consumes the element text and its END_TAG, so the switch
                            // never sees end events for num, english or chapter.
                            currentBook.num = parser.nextText();
                        } else if (name.equals("english")){
                            currentBook.eng = parser.nextText();
                        } else if (name.equals("chapter")){
                            currentBook.chap = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The record is added at the title's end:
                    // <title><num>1</num><english>A</english><chapter>3</chapter></title> yields
                    // num "1", eng "A", chap "3".
                    if (parser.getName().equalsIgnoreCase("title") && currentBook != null){
                        books.add(currentBook);
                    }
                    break;
            }
            eventType = parser.next();
        }

        titles=books;

    }


    public void parseXMLasset(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        ArrayList<pkassets> verses = null;
        int eventType = parser.getEventType();
        pkassets currentVerse = null;
        // 0: before the chapter, 1: inside it, 2: past its end
        int read = 0;
        while (eventType != XmlPullParser.END_DOCUMENT){
            String name;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    verses = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // The opening tag is matched with case but the closing tag without it. With
                    // chapter "c2", the <c1> content is skipped, collecting starts at <c2>, and
                    // </c2> ends it.
                    if(name.equals(commonUtils.chapter)){
                        read = 1;
                    }
                    if(read == 1){
                        // A num tag starts a new verse, and the following point completes it and
                        // adds it to verses at once, not at the point's end tag.
                        if (name.equals("num")){
                            currentVerse = new pkassets();
                            currentVerse.num = parser.nextText();
                        } else if (name.equals("point")){
                            currentVerse.point = parser.nextText();
                            verses.add(currentVerse);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    name = parser.getName();

                    if (name.equalsIgnoreCase("point") && currentVerse != null){

                        // The reference is dropped once the verse is stored, so the next num
                        // starts a fresh object.
                        currentVerse = null;
                    }
                    if(name.equalsIgnoreCase(commonUtils.chapter)){
                        read = 2;
                    }
                    break;


            }
            // The loop exits before next(), so nothing after the chapter's end tag is read.
            if(read == 2) {
                break;
            }

            eventType = parser.next();
        }

        // If the chapter tag never appears, an empty list is still added, keeping one entry in
        // chapters per completed parse; an exception thrown earlier adds nothing.
        chapters.add(verses);

    }


}
