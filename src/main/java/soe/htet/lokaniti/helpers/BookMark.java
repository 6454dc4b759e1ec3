/*
 * Holds one bookmark as a name and its text; the constructor sets both, and each getter or setter
 * reads or replaces one field without checking for null or empty values.
 */
package soe.htet.lokaniti.helpers;

public class BookMark {
    String BookMark_Name;
    String BookMark_Text;

    public BookMark(String BookMark_Name,String BookMark_Text)
    {
        this.BookMark_Name = BookMark_Name;
        this.BookMark_Text = BookMark_Text;
    }

    public String getBookMark_Name() {
        return BookMark_Name;
    }

    public void setBookMark_Name(String BookMark_Name) {
        this.BookMark_Name = BookMark_Name;
    }

    public String getBookMark_Text() {
        return BookMark_Text;
    }

    public void setBookMark_Text(String BookMark_Text) {
        this.BookMark_Text = BookMark_Text;
    }
}
