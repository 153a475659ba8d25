/*
 * Plain data holder filled by Gson from the JSON string under "headsets" in reflection. Its fields
 * are public and unchecked, so any field absent from the JSON stays null for strings and 0 for
 * longs.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

public class preschool {                                 
	public String sambit11;                                                      
	public String sambit12;
	public String sambit21;                                                     
	public String sambit22;
	
	public String sambit31;                                                  
	public String sambit32;
	
	public String sambit41;                                                  
	public String sambit42;
	
	public long fisherman;
	public long testing;
	public long coca;
	public long kuldeep;
	public long stroll;
	
	public String benefits;
	public String drilled;
	public String bargaining;

	public String sydney;
}
