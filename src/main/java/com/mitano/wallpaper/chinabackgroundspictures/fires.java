/*
 * Parses one comma-separated config string into the ad limits and settings that alcatel uses to
 * decide on showing an interstitial. All parsing happens in the constructor; too few fields or a
 * non-numeric leading field sends every field to its zero or empty default instead of a partial
 * result.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

public class fires {
    /**
     * Field order differs from the string order: the second part of the string is delay, not
     * maxClicked.
     */
    long maxShown , maxClicked  ,minLaunchIndex, interval, limit , delay;
    String adType,adKey;

    /**
     * Expects at least eight comma-separated fields, the first six numbers; otherwise all numbers
     * are 0 and both strings empty. Example: "5, 2, 10, 3, 4, 1, AbC, x" gives 5, 2, 10, 3, 4, 1,
     * "abc", "x".
     */
    public  fires(String url){

        // String.split drops trailing empty parts, so "1,2,3,4,5,6,x," has only seven parts and
        // takes the default branch; an empty string gives one part.
        String[] arrOfStr =    url.split(",");
        if (arrOfStr.length > 7){
            // All six numeric parts are checked before any is parsed, so the parses below cannot
            // throw; spaces are stripped first, so " 7" counts as 7.
            if (!isNumeric(arrOfStr[0].replace(" ","")) || !isNumeric(arrOfStr[1].replace(" ","")) || !isNumeric(arrOfStr[2].replace(" ","")) || !isNumeric(arrOfStr[3].replace(" ","")) || !isNumeric(arrOfStr[4].replace(" ","")) || !isNumeric(arrOfStr[5].replace(" ",""))  ){
                maxShown = 0;
                delay = 0;
                maxClicked = 0;
                minLaunchIndex = 0;
                interval = 0;
                limit = 0;
                adType = "";
                adKey = "";
            }else {
                maxShown = Long.parseLong(arrOfStr[0].replace(" ", ""));
                delay = Long.parseLong(arrOfStr[1].replace(" ", ""));
                maxClicked = Long.parseLong(arrOfStr[2].replace(" ", ""));
                minLaunchIndex = Long.parseLong(arrOfStr[3].replace(" ", ""));
                interval = Long.parseLong(arrOfStr[4].replace(" ", ""));
                // After a successful parse, interval is always at least 1.
                if (interval < 1){
                    interval = 1;
                }
                limit = Long.parseLong(arrOfStr[5].replace(" ", ""));
                // Only adType is lowercased; adKey keeps its case, and any parts after the eighth
                // are ignored.
                adType = arrOfStr[6].replace(" ", "").toLowerCase();
                adKey = arrOfStr[7].replace(" ", "");
            }
        }else {
            maxShown = 0;
            delay = 0;
            maxClicked = 0;
            minLaunchIndex = 0;
            interval = 0;
            limit = 0;
            adType = "";
            adKey = "";
        }
    }



    /**
     * True exactly when Long.parseLong accepts the text, so "-4" and "+4" pass, while "", "4.5"
     * and values beyond the long range fail.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

}
