// Stand-in for the WebService provider, which can't be had here: a SOAP 1.1 service for the tests and the example.
package stubs;

import java.util.Vector;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dx.tallera.com/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class ServiceStub {
    private static final String[][] Users = {
        {"admin", "secret", "Administrator", "1", "Head Office", "100", "yes", "app1"},
        {"clerk", "letmein", "Clerk", "2", "Branch", "200", "no", "app2"}};
    private final Vector<String> FileNames = new Vector<String>();
    private final Vector<StringBuilder> FileDatas = new Vector<StringBuilder>();

    public static class Refusal extends Exception {
        public Refusal(String sMessage) {
            super(sMessage);
        }
    }

    public static class User {
        public String xming, userID, organName, organCode, only, apid;
    }

    public User login(@WebParam(name = "userName") String userName, @WebParam(name = "password") String password) throws Refusal {
        for (String[] sUser : Users) {
            if (sUser[0].equals(userName) && sUser[1].equals(password)) {
                User oUser = new User();
                oUser.xming = sUser[2];
                oUser.userID = sUser[3];
                oUser.organName = sUser[4];
                oUser.organCode = sUser[5];
                oUser.only = sUser[6];
                oUser.apid = sUser[7];
                return oUser;
            }
        }
        throw new Refusal("Wrong user name or password");
    }

    public String uploadFile(@WebParam(name = "app") String app, @WebParam(name = "filename") String filename,
            @WebParam(name = "startOffset") int startOffset, @WebParam(name = "attachData") String attachData) {
        int nIndex = FileNames.indexOf(app + "/" + filename);
        if (nIndex < 0) {
            nIndex = FileNames.size();
            FileNames.add(app + "/" + filename);
            FileDatas.add(new StringBuilder());
        }
        StringBuilder sData = FileDatas.get(nIndex);
        sData.setLength(Math.min(startOffset, sData.length()));
        sData.append(attachData);
        return String.valueOf(nIndex);
    }

    public String downloadFile(@WebParam(name = "apid") String apid, @WebParam(name = "attachId") String attachId,
            @WebParam(name = "startOffset") int startOffset, @WebParam(name = "length") int length) throws Refusal {
        int nIndex = attachId.matches("\\d+") ? Integer.parseInt(attachId) : -1;
        if (nIndex < 0 || nIndex >= FileNames.size() || !FileNames.get(nIndex).startsWith(apid + "/")) {
            throw new Refusal("No attachment " + attachId);
        }
        StringBuilder sData = FileDatas.get(nIndex);
        int nStart = Math.min(startOffset, sData.length());
        return sData.substring(nStart, Math.min(sData.length(), nStart + length));
    }
}
