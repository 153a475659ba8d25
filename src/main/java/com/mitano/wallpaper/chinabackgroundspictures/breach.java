/*
 * Plain holder pairing a long field, newsgator, with a preschool object.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

public class breach {

    public long newsgator;
    public  preschool valves;


}
