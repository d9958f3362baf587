package com.tallera.dx;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class ServiceWsdlTest {
    @Test
    public void keepsUniqueNamesInOrder() {
        ServiceWsdl oService = new ServiceWsdl();
        oService.addPara("a", "string");
        oService.addPara("c", "int");
        oService.addPara(1, "b", "string");
        oService.addPara("a", "int");
        oService.addPara(-1, "d", "string");
        oService.addPara(9, "e", "string");
        oService.setParaName(0, "b");
        oService.setParaName(4, "f");
        oService.setParaType(1, "long");
        assertEquals(Arrays.asList("a", "b", "c", "d", "f"), oService.getParaNames());
        assertEquals(Arrays.asList("string", "long", "int", "string", "string"), oService.getParaTypes());
    }
}
