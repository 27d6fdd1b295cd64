package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.A2LType;

import java.util.LinkedHashMap;

/**
 * Utility which converts AUTOSAR native declaration to A2L types
 * 
 * 
 */
public final class TypeGenerator {

    private TypeGenerator() {
    }

    /** A2L type map. */
    private final static LinkedHashMap<Object, A2LType> A2L_TYPE = getA2LType();

    /**
     * Get A2LType map with type of key=NativeDeclarartion and value = A2L type
     * 
     * @return map representing A2LTyoe map
     */
    private static LinkedHashMap<Object, A2LType> getA2LType() {
        LinkedHashMap<Object, A2LType> ret = new LinkedHashMap<Object, A2LType>();
        // Several spellings map to the same A2L type. For example "int", "signed int", "long" and
        // "signed long int" all map to SLONG.
        ret.put("void", A2LType.ULONG);
        ret.put("signed char", A2LType.SBYTE);
        ret.put("signed short", A2LType.SWORD);
        ret.put("signed short int", A2LType.SWORD);
        ret.put("short", A2LType.SWORD);
        ret.put("signed long", A2LType.SLONG);
        ret.put("signed long int", A2LType.SLONG);
        ret.put("long", A2LType.SLONG);
        ret.put("signed int", A2LType.SLONG);
        ret.put("int", A2LType.SLONG);
        ret.put("unsigned char", A2LType.UBYTE);
        ret.put("unsigned short", A2LType.UWORD);
        ret.put("unsigned short int", A2LType.UWORD);
        ret.put("unsigned long", A2LType.ULONG);
        ret.put("unsigned int", A2LType.ULONG);
        ret.put("unsigned long int", A2LType.ULONG);
        ret.put("float", A2LType.FLOAT32_IEEE);
        ret.put("double", A2LType.FLOAT64_IEEE);
        ret.put("float64", A2LType.FLOAT64_IEEE);
        ret.put("float32", A2LType.FLOAT32_IEEE);
        ret.put("boolean", A2LType.UBYTE);
        return ret;
    }

    /**
     * Get A2LType from given IMcDataInstance
     * 
     * @param dataInstance is input instance
     * @return A2LType representing native declaration from given instance
     */
    public static A2LType getType(IMcDataInstance dataInstance) {
        // No null checks are done along this chain. Call it only after
        // McDataInstanceVerifier.verify has returned null for the instance.
        return A2L_TYPE.get(dataInstance.getResultingProperties().getBaseType().getNativeDeclaration());
    }

    /**
     * Get A2LType from given native declaration
     * 
     * @param nativeDeclaration is input native declaration
     * @return A2LType representing given native declaration
     */
    public static A2LType getType(String nativeDeclaration) {
        // A null declaration returns null, because the map holds no null key.
        return A2L_TYPE.get(nativeDeclaration);
    }
}
