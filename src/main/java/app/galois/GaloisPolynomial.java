/*
 * Polynomials whose coefficients are elements of one GaloisField, stored highest degree first with
 * leading zeros removed, so the zero polynomial is {0}. add builds its sum through the
 * constructor, which restores that form, and multiplyByMonomial does the same for its result.
 * Coefficient products go through GaloisField.multiply.
 */
package app.galois;

public final class GaloisPolynomial {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPolynomial(GaloisField galoisField, int[] values) {
        super();

            int valuesLength;
            // An empty array is rejected, so every polynomial has at least one coefficient and
            // getDegree is at least 0.
            if (values.length == 0) {
                throw new IllegalArgumentException();
            } else {
                field = galoisField;
                valuesLength = values.length;
                int firstNonZero;

                // strip leading zero coefficients
                if (valuesLength > 1 && values[0] == 0) {
                    // Example: {0, 0, 5, 1} scans to index 2 and keeps {5, 1}, while {0, 0, 0}
                    // becomes {0}.
                    for (firstNonZero = 1; firstNonZero < valuesLength && values[firstNonZero] == 0; firstNonZero++)
                        ;
                    if (firstNonZero == valuesLength) {
                        coefficients = new int[]{0};
                    } else {
                        coefficients = new int[valuesLength - firstNonZero];
                        System.arraycopy(values, firstNonZero, coefficients, 0, coefficients.length);
                    }
                } else {
                    // When nothing is stripped, the caller's array is kept without a copy, so
                    // later writes to it change this polynomial.
                    coefficients = values;
                }
            }

    }

    /**
     * Returns the coefficient of x^degree, and degree must be in 0..getDegree(). Example: for {5, 0, 7},
     * getCoefficient(0) is 7.
     */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int getDegree() {
        return -1 + coefficients.length;
    }

    /**
     * Addition in these fields is XOR, aligned at the low-degree end. GaloisField does not
     * override equals, so both polynomials must use the same field instance.
     */
    public GaloisPolynomial add(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            } else {
                int[] larger = coefficients;
                int[] smaller = other.coefficients;
                if (larger.length <= smaller.length) {
                    int[] swap = larger;
                    larger = smaller;
                    smaller = swap;
                }
                int[] sum = new int[larger.length];
                int lengthDiff = larger.length - smaller.length;
                System.arraycopy(larger, 0, sum, 0, lengthDiff);

                // Example: {1, 2, 3} + {5, 6} copies the 1, then gives 2 ^ 5 = 7 and 3 ^ 6 = 5, so
                // the sum is {1, 7, 5}. {3, 1} + {3, 4} gives {0, 5}, which the constructor trims
                // to {5}.
                for (int j = lengthDiff; j < larger.length; j++) {
                    sum[j] = smaller[j - lengthDiff] ^ larger[j];
                }

                return new GaloisPolynomial(field, sum);
            }
        }
    }

    /**
     * This check relies on the constructor stripping leading zeros, so a zero first coefficient
     * means a zero polynomial.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Multiplies by coefficient * x^degree. A zero coefficient returns the field's shared zero
     * polynomial.
     */
    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return field.zero;
        } else {
            int originalLength = coefficients.length;
            // The degree extra slots at the low end stay 0, which gives the shift by x^degree.
            // Example: {1, 2} with degree 2 and coefficient 1 gives {1, 2, 0, 0}.
            int[] result = new int[originalLength + degree];
            for (int i = 0; i < originalLength; i++) {
                result[i] = field.multiply(coefficients[i], coefficient);
            }
            return new GaloisPolynomial(field, result);
        }
    }

    @Override
    public String toString() {
        // Prints terms from the highest degree down, skipping zero coefficients and writing each
        // coefficient as a power of the field generator through logTable. Example in FIELD_16: {1,
        // 0, 3} prints "x^2 + a^4", because the log of 3 is 4.
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left out except in the constant term, where logTable[1] =
                // 0 prints "1".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
