// Stand-in for the WebService provider, which can't be had here.
package stubs;

import java.util.*;
import javax.jws.WebParam;

@javax.jws.WebService
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public class ServiceStub {
    private static final String[][] Users = {{"admin", "secret", "Ann", "7", "HQ", "100", "yes", "app1"}};
    private final HashMap<String, String> Files = new HashMap<>();

    public static class User {
        public String xming, userID, organName, organCode, only, apid;
    }

    public User login(@WebParam(name = "userName") String userName, @WebParam(name = "password") String password) throws Exception {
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
        throw new Exception("Wrong user name or password");
    }

    public String uploadFile(@WebParam(name = "app") String app, @WebParam(name = "filename") String filename,
            @WebParam(name = "startOffset") int startOffset, @WebParam(name = "attachData") String attachData) {
        Files.merge(app + "/" + filename, attachData, (sData, sMore) -> sData.substring(0, Math.min(startOffset, sData.length())) + sMore);
        return filename;
    }

    public String downloadFile(@WebParam(name = "apid") String apid, @WebParam(name = "attachId") String attachId,
            @WebParam(name = "startOffset") int startOffset, @WebParam(name = "length") int length) throws Exception {
        String sData = Files.get(apid + "/" + attachId);
        if (sData == null) {
            throw new Exception("No attachment " + attachId);
        }
        return sData.substring(startOffset, Math.min(sData.length(), startOffset + length));
    }
}
