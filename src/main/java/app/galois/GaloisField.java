/*
 * Arithmetic over a finite field with size elements. The constructor builds exponent and log
 * tables by repeated doubling, reduced by primitive, and multiply adds logs to multiply two
 * elements. Six shared instances are built once in the static block, and GaloisPolynomial reads
 * zero and logTable from here.
 */
package app.galois;

public final class GaloisField {
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_BASE_0;
    public static final GaloisField FIELD_256_BASE_1;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    static {
        FIELD_4096 = new GaloisField(0x1069, 4096, 1);
        FIELD_1024 = new GaloisField(0x409, 1024, 1);
        FIELD_64 = new GaloisField(0x43, 64, 1);
        FIELD_16 = new GaloisField(0x13, 16, 1);
        FIELD_256_BASE_0 = new GaloisField(0x11d, 0x100, 0);
        FIELD_256_BASE_1 = new GaloisField(0x12d, 0x100, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        super();
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int value = 1;
        for (int j = 0; j < size; j++) {
            expTable[j] = value;
            int shifted = value << 1;
            // Example in FIELD_16: 8 doubles to 16, which is not below size, so it becomes (16 ^
            // 0x13) & 15 = 3. The - binds before &, so the mask is size - 1.
            if (shifted >= size) {
                // reduce by the primitive polynomial
                shifted = (shifted ^ primitive) & size - 1;
            }
            value = shifted;
        }
        // In FIELD_16, expTable[15] is 1 again, so stopping at size - 2 keeps logTable[1] at 0.
        for (int k = 0; k < size - 1; k++) {
            logTable[expTable[k]] = k;
        }
        zero = new GaloisPolynomial(this, new int[1]);
        new GaloisPolynomial(this, new int[]{1});
    }

    public int multiply(int left, int right) {
        int result;

        // Zero has no log, so it is handled first. Otherwise the exponents add modulo size - 1.
        // Example in FIELD_16: 3 * 5 has logs 4 and 8, which sum to 12, and expTable[12] = 15.
        if (left == 0 || right == 0)
            result = 0;
        else
            result = expTable[(logTable[left] + logTable[right]) % (size - 1)];

        return result;
    }

        @Override
        public String toString() {
            // Example: FIELD_16 prints GF(0x13,16).
            StringBuilder sb = new StringBuilder();
            sb.append("GF(0x");
            sb.append(Integer.toHexString(primitive));
            sb.append(',');
            sb.append(size);
            sb.append(')');
            return sb.toString();
        }
}
