package com.tallera.dx;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class ServiceClientTest {
    @Test
    public void runsExample() {
        String sOut = Example.run("admin", "secret");
        assertEquals("user: Admin, 1, Head Office, 100, yes, app1\n3 services, downloadFile [string, string, int, int]\nuploadFile: a.txt\n"
                + "downloadFile: world\nExecService: <return>Hello</return>", sOut.replaceAll("<\\?xml.*(<return>.*</return>).*", "$1"));
        assertEquals("login refused: Wrong user name or password", Example.run("admin", "wrong"));
    }

    @Test
    public void keepsCallParameters() {
        ServiceClient oClient = new ServiceClient();
        oClient.addParameter("b", "int");
        oClient.addParameter(0, "a", "");
        oClient.addParameter(5, "a", "");
        oClient.addParameter("c", "");
        oClient.setParameter(1, "2");
        oClient.setRequest((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
                (oProxy, oMethod, oArgs) -> "c".equals(oArgs[0]) ? "3" : null));
        oClient.delParameter("x");
        oClient.delParameter(0);
        assertEquals("[b, c] [int, ] 2 3 -1", oClient.getParaNames() + " " + oClient.getParaTypes() + " " + oClient.getParaValue("b") + " "
                + oClient.getParaValue(1) + " " + oClient.getParaIndex("a"));
        assertEquals("a+%E4%B8%AD a 中", oClient.UrlEncode("a 中") + " " + oClient.UrlDecode("a+%E4%B8%AD"));
    }
}
