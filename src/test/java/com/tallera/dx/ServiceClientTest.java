/*
 * Checks the client end to end through Example, and offline checks its parameter bookkeeping,
 * result reset and URL coding.
 */
package com.tallera.dx;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class ServiceClientTest {
    @Test
    public void runsExample() {
        // The regex keeps only the <return> element of the raw XML that ExecService returns for
        // outType xml.
        assertEquals("user: Ann, 7, HQ, 100, yes, app1\nservices: 3, downloadFile [string, string, int, int]\nuploadFile: a.txt\ndownloadFile: world\n"
                + "ExecService: <return>Hello</return>", Example.run("admin", "secret").replaceAll("<\\?xml.*(<return>.*</return>).*", "$1"));
        // A wrong password comes back as a fault whose faultstring becomes the error message.
        assertEquals("login refused: Wrong user name or password", Example.run("admin", "wrong"));
    }

    @Test
    public void keepsCallParameters() {
        ServiceClient oClient = new ServiceClient();
        oClient.addParameter("b", "int");
        oClient.addParameter(0, "a", "");
        oClient.addParameter(5, "c", "");
        oClient.addParameter("a", "int");
        oClient.setParaName(2, "b");
        oClient.setParameter(1, "2");
        // The proxy answers "3" only for parameter c, so only c gets a value here.
        oClient.setRequest((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
                (oProxy, oMethod, oArgs) -> "c".equals(oArgs[0]) ? "3" : null));
        oClient.delParameter("x");
        oClient.delParameter(0);
        // With no WSDL URL set, parsing fails and ExecService fails before connecting, giving 0
        // services, a null result and code -1; Arrays.asList evaluates ExecService before
        // getResultCode.
        oClient.ParserWsdlParameter();
        assertEquals("[[b, c], [int, ], 2, 3, -1, 0, null, -1]", Arrays.asList(oClient.getParaNames(), oClient.getParaTypes(), oClient.getParaValue("b"),
                oClient.getParaValue(1), oClient.getParaIndex("a"), oClient.getServiceCount(), oClient.ExecService(""), oClient.getResultCode()).toString());
        oClient.delAllParameter();
        assertEquals("a+%E4%B8%AD a 中 0", oClient.UrlEncode("a 中") + " " + oClient.UrlDecode("a+%E4%B8%AD") + " " + oClient.getParaCount());
    }
}
