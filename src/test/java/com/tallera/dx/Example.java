/*
 * Runs the client end to end against the stub that the static block publishes in-process: login,
 * WSDL parsing, downloadFile parameters built from the parsed operation, then upload, download and
 * ExecService, all gathered into one report string.
 */
package com.tallera.dx;

import javax.xml.ws.Endpoint;

public class Example {
    static {
        Endpoint.publish("http://localhost:18734/dx", new stubs.ServiceStub());
    }

    static String run(String sUserName, String sPassword) {
        ServiceClient oClient = new ServiceClient();
        oClient.setWsdlUrl("http://localhost:18734/dx?wsdl");
        oClient.setTargetNamespace("http://stubs/");
        if (!oClient.login(sUserName, sPassword)) {
            return "login refused: " + oClient.getErrorMessage();
        }
        oClient.ParserWsdlParameter();
        ServiceWsdl oService = oClient.getService("downloadFile");
        oClient.setServiceName("downloadFile");
        // Names and types come from the parsed operation; the values follow its part order: apid,
        // attachment, offset 0, length 5.
        String[] sValues = {oClient.getApid(), "a.txt", "0", "5"};
        for (int i = 0; i < sValues.length; i++) {
            oClient.addParameter(oService.getParaName(i), oService.getParaType(i));
            oClient.setParameter(i, sValues[i]);
        }
        // Concatenation runs left to right, so uploadFile stores Hello, world before downloadFile
        // reads 5 characters from offset 7 (world) and ExecService reads 5 from offset 0 (Hello).
        return "user: " + String.join(", ", oClient.getXming(), oClient.getUserID(), oClient.getOrganName(), oClient.getOrganCode(),
                oClient.getOnly(), oClient.getApid()) + "\nservices: " + oClient.getServiceCount() + ", " + oService.getName() + " " + oService.getParaTypes()
                + "\nuploadFile: " + oClient.uploadFile(oClient.getApid(), "a.txt", "0", "Hello, world")
                + "\ndownloadFile: " + oClient.downloadFile(oClient.getApid(), "a.txt", "7", "5") + "\nExecService: " + oClient.ExecService("xml");
    }

    public static void main(String[] args) {
        System.out.println(run(args[0], args[1]));
        System.exit(0);
    }
}
