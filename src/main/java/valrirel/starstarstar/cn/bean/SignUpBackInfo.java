/*
 * Serializable holder for a sign-up record: an app_id plus three page objects, page_1 to page_3,
 * each set and read on its own. toString joins all four into one line, quoting app_id and
 * delegating each page to that page's own toString.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class SignUpBackInfo implements Serializable
{
    private String app_id;
    private SignUpPageOne page_1;
    private  SignUpPageTwo page_2;
    private SignUpPageThree page_3;

    public String getApp_id()
    {
        return app_id;
    }

    public void setApp_id(String app_id)
    {
        this.app_id = app_id;
    }

    public SignUpPageOne getPage_1()
    {
        return page_1;
    }

    public void setPage_1(SignUpPageOne page_1)
    {
        this.page_1 = page_1;
    }

    public SignUpPageTwo getPage_2()
    {
        return page_2;
    }

    public void setPage_2(SignUpPageTwo page_2)
    {
        this.page_2 = page_2;
    }

    public SignUpPageThree getPage_3()
    {
        return page_3;
    }

    public void setPage_3(SignUpPageThree page_3)
    {
        this.page_3 = page_3;
    }

    @Override
    public String toString() {
        // Produces text like SignUpBackInfo{app_id='7', page_1=SignUpPageOne{...}, page_2=null,
        // ...}; string concatenation turns a null reference into the word null rather than
        // throwing.
        return "SignUpBackInfo{" +
                "app_id='" + app_id + '\'' +
                ", page_1=" + page_1 +
                ", page_2=" + page_2 +
                ", page_3=" + page_3 +
                '}';
    }
}
