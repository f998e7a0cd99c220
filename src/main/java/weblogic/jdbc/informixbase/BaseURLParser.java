package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/*
 * URL Parser Interface.
 *
 * Interface to provide a generic URLParser function. Driver-specific parsers
 * may/should be derived from an implementing class.
 *
 *   Input  : driver calls method to parse URL <br>
 *   Output : each valid driver property is uniquely parsed
 */
public  interface BaseURLParser
{

    /**
        force concrete class to know about product name; allow concrete class
        to provide implementation of required GI (non-product specific)
    **/
    public boolean parseUrl (String productName, String url,
                                       ConnectionProperties cProps) throws SQLException;

    /**
     * As BaseDriver uses parseUrl: with null properties it only decides whether the URL belongs to
     * the product; with properties it also stores the parsed values.
     */
    static final String footprint = "$Revision:   3.2.11.0  $";
}
