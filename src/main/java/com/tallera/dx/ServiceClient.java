/*
 * Sends SOAP 1.1 requests over HTTP by building the envelope as a string, and reads a WSDL's
 * operation list into ServiceWsdl entries. The inherited parameter name and type lists describe
 * the operation named by getServiceName. The values live apart in ParaValues, keyed by name, so
 * ExecService pairs each listed name with its stored value. Every call resets and then refills
 * ResultCode, ResultValue, ErrorMessage, Response, Result and Processing, which the getters expose
 * until the next call. setWsdlUrl must come before any call or ParserWsdlParameter; without it
 * both fail and report only through ErrorMessage.
 */
package com.tallera.dx;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.stream.Stream;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.*;
import org.w3c.dom.*;

public class ServiceClient extends ServiceWsdl implements IServiceClient {
    private String WsdlUrl, TargetNamespace, ResultCode, ResultValue, ErrorMessage, Response, UserName, Password;
    private long Processing;
    private Element Result;
    /**
     * Values keyed by parameter name, kept apart from the inherited name and type lists;
     * setParameter accepts names not in those lists, but ExecService sends only listed names.
     */
    private Map<String, String> ParaValues = new HashMap<>();
    /**
     * Fields of a successful login result, keyed by element local name; login adds to it without
     * clearing it first.
     */
    private Map<String, String> User = new HashMap<>();
    /**
     * Operations read from the WSDL, keyed by name; the linked map keeps WSDL order, which
     * getService(int) indexes.
     */
    private Map<String, ServiceWsdl> Services = new LinkedHashMap<>();

    public void setWsdlUrl(String WsdlUrl) { this.WsdlUrl = WsdlUrl; }
    public String getWsdlUrl() { return WsdlUrl; }
    public void setTargetNamespace(String targetNamespace) { TargetNamespace = targetNamespace; }
    public String getTargetNamespace() { return TargetNamespace; }
    public void setServiceName(String ServiceName) { setName(ServiceName); }
    public String getServiceName() { return getName(); }

    public void addParameter(String paraName, String paraType) { addPara(paraName, paraType); }
    public void addParameter(int nIndex, String paraName, String paraType) { addPara(nIndex, paraName, paraType); }
    public void setParameter(String paraName, String paraValue) { ParaValues.put(paraName, paraValue); }
    public void setParameter(int nIndex, String paraValue) { setParameter(getParaName(nIndex), paraValue); }
    /**
     * An unknown name gives index -1 and nothing is removed.
     */
    public void delParameter(String paraName) {
        if (getParaIndex(paraName) >= 0) {
            delParameter(getParaIndex(paraName));
        }
    }
    /**
     * Removes the name at nIndex together with its value, then the type at the same index, so
     * names and types stay aligned.
     */
    public void delParameter(int nIndex) {
        ParaValues.remove(getParaNames().remove(nIndex));
        getParaTypes().remove(nIndex);
    }
    /**
     * Clearing from index 0 until the count is zero drops the values of listed names; values set
     * for unlisted names stay.
     */
    public void delAllParameter() {
        while (getParaCount() > 0) {
            delParameter(0);
        }
    }
    public int getParaIndex(String paraName) { return getParaNames().indexOf(paraName); }
    public String getParaValue(int nIndex) { return ParaValues.get(getParaName(nIndex)); }
    public String getParaValue(String paraName) { return ParaValues.get(paraName); }

    public String getResultCode() { return ResultCode; }
    public String getResultValue() { return ResultValue; }
    public String getErrorMessage() { return ErrorMessage; }
    public long getProcessing() { return Processing; }

    /**
     * Reads the first portType only: each input element in it becomes one ServiceWsdl named after
     * its operation, holding the parts of the message that its message attribute names. Any
     * failure, such as a null or unreachable WsdlUrl or no portType, goes to ErrorMessage and
     * keeps the operations added so far.
     */
    public void ParserWsdlParameter() {
        Services.clear();
        try {
            Document oWsdl = builder().parse(WsdlUrl);
            NodeList oInputs = ((Element) oWsdl.getElementsByTagNameNS("*", "portType").item(0)).getElementsByTagNameNS("*", "input");
            NodeList oParts = oWsdl.getElementsByTagNameNS("*", "part");
            for (int i = 0; i < oInputs.getLength(); i++) {
                Element oInput = (Element) oInputs.item(i);
                ServiceWsdl oService = new ServiceWsdl();
                oService.setName(((Element) oInput.getParentNode()).getAttribute("name"));
                for (int j = 0; j < oParts.getLength(); j++) {
                    Element oPart = (Element) oParts.item(j);
                    // Prefixes are cut up to the last colon, so message tns:login matches message
                    // login and type xs:string becomes string.
                    if (((Element) oPart.getParentNode()).getAttribute("name").equals(oInput.getAttribute("message").replaceAll(".*:", ""))) {
                        oService.addPara(oPart.getAttribute("name"), oPart.getAttribute("type").replaceAll(".*:", ""));
                    }
                }
                Services.put(oService.getName(), oService);
            }
        } catch (Exception e) {
            ErrorMessage = e.toString();
        }
    }
    /**
     * Copies the values into a Vector on each call, so the index follows WSDL order; a bad index
     * throws ArrayIndexOutOfBoundsException.
     */
    public ServiceWsdl getService(int index) { return new Vector<>(Services.values()).get(index); }
    public ServiceWsdl getService(String serviceName) { return Services.get(serviceName); }
    public int getServiceCount() { return Services.size(); }

    /**
     * Copies request values only for names already in the parameter list; a name absent from the
     * request keeps its earlier value.
     */
    public void setRequest(HttpServletRequest request) {
        getParaNames().stream().filter(sName -> request.getParameter(sName) != null).forEach(sName -> setParameter(sName, request.getParameter(sName)));
    }

    /**
     * Stores the credentials before calling. On success, each child node of the result is copied
     * into User by local name and text, so <apid>app1</apid> gives apid = app1. Returns false when
     * the call faulted or failed, leaving any earlier User entries in place.
     */
    public boolean login(String userName, String password) {
        UserName = userName;
        Password = password;
        call("login", "userName", userName, "password", password);
        for (Node oField = Result == null ? null : Result.getFirstChild(); oField != null; oField = oField.getNextSibling()) {
            User.put(oField.getLocalName(), oField.getTextContent());
        }
        return Result != null;
    }
    public void setUserName(String userName) { UserName = userName; }
    public void setPassword(String password) { Password = password; }
    public String getUserName() { return UserName; }
    public String getPassword() { return Password; }
    public String getXming() { return User.get("xming"); }
    public String getUserID() { return User.get("userID"); }
    public String getOrganName() { return User.get("organName"); }
    public String getOrganCode() { return User.get("organCode"); }
    public String getOnly() { return User.get("only"); }
    public String getApid() { return User.get("apid"); }

    public String UrlEncode(String value) { return urlCode(value, true); }
    public String UrlDecode(String value) { return urlCode(value, false); }
    /**
     * Encodes as in HTML forms with UTF-8, so a space becomes + and 中 becomes %E4%B8%AD.
     */
    private static String urlCode(String sValue, boolean bEncode) {
        try {
            return bEncode ? URLEncoder.encode(sValue, "UTF-8") : URLDecoder.decode(sValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends each listed parameter in list order, and an unset value gives an empty element.
     * Returns the whole response text for outType xml and the result text otherwise; both are null
     * when the call failed before a reply was read.
     */
    public String ExecService(String outType) {
        call(getName(), getParaNames().stream().flatMap(sName -> Stream.of(sName, ParaValues.get(sName))).toArray(String[]::new));
        return "xml".equals(outType) ? Response : ResultValue;
    }

    /**
     * Both send fixed parameter names in this order and return the result text, or null on
     * failure.
     */
    public String uploadFile(String sApp, String sFilename, String sStartOffset, String sAttachData) {
        return call("uploadFile", "app", sApp, "filename", sFilename, "startOffset", sStartOffset, "attachData", sAttachData);
    }
    public String downloadFile(String sApid, String sAttachId, String sStartOffset, String sLength) {
        return call("downloadFile", "apid", sApid, "attachId", sAttachId, "startOffset", sStartOffset, "length", sLength);
    }

    /**
     * Takes name and value pairs; an odd count throws ArrayIndexOutOfBoundsException in the loop
     * before the try, so it is not caught here.
     */
    private String call(String sOperation, String... sParas) {
        long nStart = System.currentTimeMillis();
        // Reset first, so a failure leaves code -1 and null results rather than those of the
        // previous call.
        ResultCode = "-1";
        ResultValue = ErrorMessage = Response = null;
        Result = null;
        String sBody = "";
        for (int i = 0; i < sParas.length; i += 2) {
            // & is escaped before < so the &lt; just written is not escaped again; (userName, a<b)
            // gives <userName>a&lt;b</userName>.
            sBody += "<" + sParas[i] + ">" + (sParas[i + 1] == null ? "" : sParas[i + 1].replace("&", "&amp;").replace("<", "&lt;")) + "</" + sParas[i] + ">";
        }
        try {
            HttpURLConnection oConnection = (HttpURLConnection) new URL(WsdlUrl.split("\\?")[0]).openConnection();
            oConnection.setDoOutput(true);
            oConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            oConnection.getOutputStream().write(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><ns:" + sOperation + " xmlns:ns=\""
                    + TargetNamespace + "\">" + sBody + "</ns:" + sOperation + "></s:Body></s:Envelope>").getBytes("UTF-8"));
            // Statuses of 400 and above read the error stream, where SOAP faults arrive; the \A
            // delimiter makes the whole body one token, and an empty body throws
            // NoSuchElementException, caught below.
            Response = new Scanner(oConnection.getResponseCode() < 400 ? oConnection.getInputStream() : oConnection.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
            Document oDocument = builder().parse(new ByteArrayInputStream(Response.getBytes("UTF-8")));
            // faultcode and faultstring are unqualified in a SOAP 1.1 fault, so a plain tag-name
            // lookup finds them.
            Node oCode = oDocument.getElementsByTagName("faultcode").item(0);
            if (oCode != null) {
                ResultCode = oCode.getTextContent();
                ErrorMessage = oDocument.getElementsByTagName("faultstring").item(0).getTextContent();
            } else {
                ResultCode = "0";
                // Lists every element under Body in document order: item 0 is the response wrapper
                // and item 1 its first descendant element. In <loginResponse><return>…, Result is
                // <return>, and ResultValue joins the text of all its descendants.
                Result = (Element) ((Element) oDocument.getElementsByTagNameNS("*", "Body").item(0)).getElementsByTagNameNS("*", "*").item(1);
                ResultValue = Result.getTextContent();
            }
        } catch (Exception e) {
            ErrorMessage = e.toString();
        }
        // Elapsed milliseconds, set on success and on caught failures alike.
        Processing = System.currentTimeMillis() - nStart;
        return ResultValue;
    }

    /**
     * Namespace awareness is needed for getElementsByTagNameNS and for getLocalName in login,
     * which would not match or would give null without it.
     */
    private static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
        oFactory.setNamespaceAware(true);
        return oFactory.newDocumentBuilder();
    }
}
