/*
 * Stores one service's name plus its parameter names and types in two vectors that are paired by
 * index. Both addPara overloads and setParaName skip any name already stored, which keeps names
 * unique. Editing or replacing one vector alone through its setter or the live getters breaks that
 * index pairing.
 */
package com.tallera.dx;

import java.util.Enumeration;
import java.util.Vector;

public class ServiceWsdl {
    private String Name;
    private Vector<String> ParaNames = new Vector<>();
    private Vector<String> ParaTypes = new Vector<>();

    public void setName(String sName) {
        Name = sName;
    }
    public String getName() {
        return Name;
    }
   
    public int getParaCount()
    {
        return ParaNames.size();
    }
    
    private boolean isFound(String value){
        boolean bExist = false;
        Enumeration<String> e = ParaNames.elements();
        while (e.hasMoreElements()) {

            if (e.nextElement().equals(value)) {
                bExist = true;
                break;
            }
        }
        return bExist;
    }

    public void addPara(String ParaName, String ParaType)
    {
        if (!isFound(ParaName)) {
            ParaNames.add(ParaName);
            ParaTypes.add(ParaType);
        }
    }
    public void addPara(int nIndex, String ParaName, String ParaType)
    {
        if (!isFound(ParaName)) {
            // An index outside 0 to size minus one appends instead: with two parameters, index 2
            // or -1 adds the new one at the end.
            if ((nIndex >= 0) && (nIndex < ParaNames.size())) {
                ParaNames.add(nIndex, ParaName);
                ParaTypes.add(nIndex, ParaType);
            } else {
                ParaNames.add(ParaName);
                ParaTypes.add(ParaType);
            }
        }
    }


    public void setParaName(int nIndex, String sValue)
    {
        // A name already present, even at nIndex itself, leaves the entry unchanged, so an
        // out-of-range index throws only for a new name.
        if (!isFound(sValue)) {
            ParaNames.set(nIndex, sValue);
        }
    }


    public String getParaName(int nIndex)
    {
        return ParaNames.get(nIndex);

    }
    
    public void setParaType(int nIndex, String sValue)
    {
        ParaTypes.set(nIndex, sValue);
    }
    public String getParaType(int nIndex)
    {
        return ParaTypes.get(nIndex);
    }
    
    public void setParaNames(Vector<String> paraNames) {
        ParaNames = paraNames;
    }

    public Vector<String> getParaNames() {
        return ParaNames;
    }

    public void setParaTypes(Vector<String> paraTypes) {
        ParaTypes = paraTypes;
    }

    public Vector<String> getParaTypes() {
        return ParaTypes;
    }
}
