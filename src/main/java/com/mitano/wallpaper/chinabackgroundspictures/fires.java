package com.mitano.wallpaper.chinabackgroundspictures;

public class fires {
    long notified , survey  ,shines, inherited, karaoke , elaborate;
    String religious,customer;

    /**
     * Expects at least eight comma-separated fields, the first six numbers; otherwise all numbers
     * are 0 and both strings empty. Example: "5, 2, 10, 3, 4, 1, AbC, x" gives 5, 2, 10, 3, 4, 1,
     * "abc", "x".
     */
    public  fires(String url){

        String[] arrOfStr =    url.split(",");
        if (arrOfStr.length > 7){
            if (!isNumeric(arrOfStr[0].replace(" ","")) || !isNumeric(arrOfStr[1].replace(" ","")) || !isNumeric(arrOfStr[2].replace(" ","")) || !isNumeric(arrOfStr[3].replace(" ","")) || !isNumeric(arrOfStr[4].replace(" ","")) || !isNumeric(arrOfStr[5].replace(" ",""))  ){
                notified = 0;
                elaborate = 0;
                survey = 0;
                shines = 0;
                inherited = 0;
                karaoke = 0;
                religious = "";
                customer = "";
            }else {
                notified = Long.parseLong(arrOfStr[0].replace(" ", ""));
                elaborate = Long.parseLong(arrOfStr[1].replace(" ", ""));
                survey = Long.parseLong(arrOfStr[2].replace(" ", ""));
                shines = Long.parseLong(arrOfStr[3].replace(" ", ""));
                inherited = Long.parseLong(arrOfStr[4].replace(" ", ""));
                // After a successful parse, inherited is always at least 1.
                if (inherited < 1){
                    inherited = 1;
                }
                karaoke = Long.parseLong(arrOfStr[5].replace(" ", ""));
                religious = arrOfStr[6].replace(" ", "").toLowerCase();
                customer = arrOfStr[7].replace(" ", "");
            }
        }else {
            notified = 0;
            elaborate = 0;
            survey = 0;
            shines = 0;
            inherited = 0;
            karaoke = 0;
            religious = "";
            customer = "";
        }
    }



    /**
     * True for any value Long.parseLong accepts, including a leading sign. Values outside the long
     * range return false.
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
