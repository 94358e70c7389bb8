/*
 * Holds a saved SMS template, which toString presents by its title.
 */
package com.aldevio.android.models;

public class UserSmsTemplate
{
    public int id;
    public int user_id;
    public String title;
    public String message;

    @Override
    public String toString() {
        return title;
    }
}
