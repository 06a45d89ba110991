package com.miritro.kartoontv;

/**
 * Static container class for holding a reference to your YouTube Developer Key.
 */
public class DeveloperKey {

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

}
