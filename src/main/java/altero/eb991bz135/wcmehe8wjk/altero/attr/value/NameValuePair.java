/*
 * Holds one name and one value as public mutable fields that the constructor sets.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class NameValuePair{
    /**
     * Stores both arguments as given, with no checks, so either field may end up null.
     */
    public NameValuePair(String name,String val){
        this.name= name;
        this.value=val;
    }
    public String name,value;
}
