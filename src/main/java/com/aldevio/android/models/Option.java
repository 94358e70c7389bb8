/*
 * Select option whose title is its display text in adapters and whose id is the value sent.
 */
package com.aldevio.android.models;

public class Option
{
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
