package app.resources;

/**
 * Holds two kinds of data: int constants from 0x0000 to 0x0040 (0 to 64), and int arrays of larger
 * values. Every array lists its values in ascending numeric order. The small constants act as
 * zero-based positions, so each one only means something when used against an array long enough to
 * hold it. Nothing in the class ties a constant to a particular array; callers pair them. There
 * are no methods and no other state: callers read the fields directly, and the arrays are built
 * once, when the class is initialized.
 */
public final class AttrIds {
	/**
	 * Every int field here is a compile-time constant, so the compiler copies its value into each
	 * class that reads it. Changing a value here does not reach callers that are already compiled
	 * until they are recompiled too.
	 */
	public static final int attrIndexA = 0x0005;
	/**
	 * 0x0032 is 50, so as a position it is in bounds only for an array of at least 51 elements. Of
	 * the arrays below, only attrSetBigM (52 entries) and attrSetX4 (65 entries) are that long;
	 * any other array throws ArrayIndexOutOfBoundsException at this position.
	 */
	public static final int attrIndexA0 = 0x0032;
	public static final int attrIndexA1 = 0x0007;
	public static final int attrIndexA3 = 0x0004;
	public static final int attrIndexA4 = 0x0002;
	/**
	 * 0x0036 is 54, which is past attrSetBigM's last position of 51. Only attrSetX4, whose last
	 * position is 64, can be read at this value.
	 */
	public static final int attrIndexA5 = 0x0036;
	public static final int attrIndexB = 0x0006;
	public static final int attrIndexB0 = 0x0033;
	public static final int attrIndexB1 = 0x0008;
	/**
	 * Zero is the first position of an array. Every array in this class has at least one element,
	 * so this value is in bounds for all of them.
	 */
	public static final int attrIndexB2 = 0x0000;
	/**
	 * Holds the same value as attrIndexA. Values repeat freely across names (0x0000 alone appears
	 * under many of them), so a value does not reveal which field it came from. A switch using two
	 * equal constants as case labels fails to compile as a duplicate label.
	 */
	public static final int attrIndexB3 = 0x0005;
	public static final int attrIndexB4 = 0x0003;
	/**
	 * 0x0039 is 57. Like the other values from 52 upward, it is in bounds only for attrSetX4.
	 */
	public static final int attrIndexB5 = 0x0039;
	public static final int attrIndexC = 0x0007;
	public static final int attrIndexC1 = 0x0009;
	public static final int attrIndexC2 = 0x0001;
	public static final int attrIndexC3 = 0x0006;
	public static final int attrIndexC4 = 0x0004;
	public static final int attrIndexC5 = 0x003a;
	public static final int attrIndexD = 0x0008;
	public static final int attrIndexD0 = 0x0000;
	public static final int attrIndexD1 = 0x000a;
	public static final int attrIndexD2 = 0x0002;
	public static final int attrIndexD3 = 0x0007;
	public static final int attrIndexD4 = 0x0005;
	public static final int attrIndexD5 = 0x003b;
	public static final int attrIndexE = 0x0009;
	public static final int attrIndexE0 = 0x0001;
	public static final int attrIndexE1 = 0x000b;
	public static final int attrIndexE2 = 0x0003;
	public static final int attrIndexE4 = 0x0006;
	public static final int attrIndexE5 = 0x003c;
	public static final int attrIndexF = 0x000a;
	public static final int attrIndexF0 = 0x0002;
	public static final int attrIndexF1 = 0x000c;
	public static final int attrIndexF2 = 0x0004;
	public static final int attrIndexF3 = 0x0000;
	public static final int attrIndexF4 = 0x0007;
	public static final int attrIndexF5 = 0x003d;
	public static final int attrIndexG = 0x000b;
	public static final int attrIndexG0 = 0x0003;
	/**
	 * 0x000f (15) follows attrIndexF1's 0x000c (12), so the values do not step evenly with the
	 * names. Read each value from its own field instead of inferring it from a neighbour.
	 */
	public static final int attrIndexG1 = 0x000f;
	public static final int attrIndexG2 = 0x0005;
	public static final int attrIndexG4 = 0x0008;
	public static final int attrIndexG5 = 0x003e;
	public static final int attrIndexH = 0x000c;
	public static final int attrIndexH0 = 0x0004;
	public static final int attrIndexH1 = 0x0010;
	public static final int attrIndexH2 = 0x0006;
	public static final int attrIndexH3 = 0x0000;
	public static final int attrIndexH4 = 0x0009;
	public static final int attrIndexH5 = 0x003f;
	public static final int attrIndexI = 0x000d;
	public static final int attrIndexI0 = 0x0005;
	public static final int attrIndexI2 = 0x0007;
	public static final int attrIndexI3 = 0x0001;
	public static final int attrIndexI4 = 0x000a;
	/**
	 * 0x0040 (64) is the largest of the int constants here and equals the last position of
	 * attrSetX4, which has 65 entries. With any shorter array, reading at this position throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int attrIndexI5 = 0x0040;
	public static final int attrIndexJ = 0x000e;
	public static final int attrIndexJ0 = 0x0006;
	public static final int attrIndexJ1 = 0x0000;
	public static final int attrIndexJ2 = 0x0008;
	public static final int attrIndexJ3 = 0x0002;
	public static final int attrIndexJ4 = 0x000b;
	public static final int attrIndexK = 0x000f;
	public static final int attrIndexK2 = 0x0009;
	public static final int attrIndexK3 = 0x0003;
	public static final int attrIndexK4 = 0x000c;
	/**
	 * Zero, like attrIndexB2, is in bounds for every array in the class.
	 */
	public static final int attrIndexK5 = 0x0000;
	public static final int attrIndexL = 0x0010;
	public static final int attrIndexL0 = 0x0000;
	public static final int attrIndexL1 = 0x0000;
	public static final int attrIndexL3 = 0x0004;
	public static final int attrIndexL4 = 0x000d;
	public static final int attrIndexL5 = 0x0001;
	public static final int attrIndexM0 = 0x0001;
	public static final int attrIndexM1 = 0x0001;
	public static final int attrIndexM2 = 0x0000;
	public static final int attrIndexM3 = 0x0005;
	public static final int attrIndexM4 = 0x000e;
	public static final int attrIndexM5 = 0x0002;
	public static final int attrIndexN = 0x0000;
	public static final int attrIndexN2 = 0x0001;
	public static final int attrIndexN3 = 0x0006;
	public static final int attrIndexN4 = 0x000f;
	public static final int attrIndexO = 0x0001;
	public static final int attrIndexO0 = 0x0000;
	public static final int attrIndexO1 = 0x0000;
	public static final int attrIndexO3 = 0x0007;
	public static final int attrIndexO4 = 0x0010;
	public static final int attrIndexP = 0x0002;
	public static final int attrIndexP0 = 0x0001;
	public static final int attrIndexP1 = 0x0001;
	public static final int attrIndexP2 = 0x0000;
	public static final int attrIndexP3 = 0x0008;
	public static final int attrIndexP4 = 0x0011;
	public static final int attrIndexQ = 0x0003;
	public static final int attrIndexQ0 = 0x0002;
	public static final int attrIndexQ1 = 0x0002;
	public static final int attrIndexQ2 = 0x0001;
	public static final int attrIndexQ3 = 0x0009;
	public static final int attrIndexQ4 = 0x0012;
	public static final int attrIndexR = 0x0004;
	public static final int attrIndexR3 = 0x000a;
	public static final int attrIndexR4 = 0x0013;
	public static final int attrIndexS = 0x0005;
	public static final int attrIndexS0 = 0x0000;
	public static final int attrIndexS1 = 0x0000;
	public static final int attrIndexS2 = 0x0000;
	public static final int attrIndexS3 = 0x000b;
	public static final int attrIndexS4 = 0x0014;
	public static final int attrIndexT = 0x0006;
	public static final int attrIndexT0 = 0x0001;
	public static final int attrIndexT2 = 0x0001;
	public static final int attrIndexT3 = 0x000c;
	public static final int attrIndexT4 = 0x0015;
	public static final int attrIndexU = 0x0008;
	public static final int attrIndexU0 = 0x0002;
	public static final int attrIndexU1 = 0x0000;
	public static final int attrIndexU3 = 0x000d;
	public static final int attrIndexU4 = 0x0016;
	public static final int attrIndexV = 0x0009;
	public static final int attrIndexV0 = 0x0003;
	public static final int attrIndexV1 = 0x0001;
	public static final int attrIndexV2 = 0x0000;
	public static final int attrIndexV3 = 0x000e;
	public static final int attrIndexV4 = 0x0017;
	public static final int attrIndexW = 0x000a;
	public static final int attrIndexW0 = 0x0004;
	public static final int attrIndexW1 = 0x0002;
	public static final int attrIndexW2 = 0x0001;
	public static final int attrIndexW3 = 0x000f;
	public static final int attrIndexW4 = 0x0018;
	public static final int attrIndexX = 0x000b;
	public static final int attrIndexX0 = 0x0005;
	public static final int attrIndexX1 = 0x0003;
	public static final int attrIndexX2 = 0x0002;
	public static final int attrIndexX3 = 0x0010;
	public static final int attrIndexX4 = 0x0019;
	public static final int attrIndexY = 0x000c;
	public static final int attrIndexY0 = 0x0006;
	public static final int attrIndexY1 = 0x0004;
	public static final int attrIndexY3 = 0x0011;
	public static final int attrIndexY4 = 0x001a;
	public static final int attrIndexZ = 0x000d;
	public static final int attrIndexZ0 = 0x0007;
	public static final int attrIndexZ1 = 0x0005;
	public static final int attrIndexZ2 = 0x0000;
	public static final int attrIndexZ3 = 0x0012;
	public static final int attrIndexZ4 = 0x001b;
	/**
	 * 0x000e is 14, in bounds for arrays of at least 15 elements: attrSetU, attrSetR0, attrSetS1,
	 * attrSetT1, attrSetG3b, attrSetH4, attrSetBigM and attrSetX4.
	 */
	public static final int attrIndexLowerA0 = 0x000e;
	public static final int attrIndexLowerA1 = 0x0008;
	public static final int attrIndexLowerA2 = 0x0006;
	public static final int attrIndexLowerA3 = 0x0001;
	public static final int attrIndexLowerA4 = 0x0013;
	public static final int attrIndexLowerA5 = 0x001c;
	public static final int attrIndexLowerB = 0x0000;
	public static final int attrIndexLowerB0 = 0x000f;
	public static final int attrIndexLowerB1 = 0x0009;
	public static final int attrIndexLowerB2 = 0x0007;
	public static final int attrIndexLowerB3 = 0x0002;
	public static final int attrIndexLowerB4 = 0x0014;
	public static final int attrIndexLowerB5 = 0x001d;
	public static final int attrIndexLowerC = 0x0001;
	public static final int attrIndexLowerC0 = 0x0010;
	public static final int attrIndexLowerC1 = 0x000a;
	public static final int attrIndexLowerC2 = 0x0008;
	public static final int attrIndexLowerC4 = 0x0015;
	public static final int attrIndexLowerC5 = 0x001e;
	public static final int attrIndexLowerD = 0x0002;
	public static final int attrIndexLowerD0 = 0x0011;
	public static final int attrIndexLowerD1 = 0x000b;
	public static final int attrIndexLowerD2 = 0x0009;
	public static final int attrIndexLowerD3 = 0x0000;
	public static final int attrIndexLowerD4 = 0x0016;
	public static final int attrIndexLowerD5 = 0x001f;
	public static final int attrIndexLowerE = 0x0003;
	public static final int attrIndexLowerE0 = 0x0012;
	public static final int attrIndexLowerE1 = 0x000c;
	public static final int attrIndexLowerE2 = 0x000a;
	public static final int attrIndexLowerE3 = 0x0001;
	public static final int attrIndexLowerE4 = 0x0017;
	public static final int attrIndexLowerE5 = 0x0020;
	public static final int attrIndexLowerF = 0x0004;
	public static final int attrIndexLowerF0 = 0x0013;
	public static final int attrIndexLowerF1 = 0x000d;
	public static final int attrIndexLowerF2 = 0x000b;
	public static final int attrIndexLowerF3 = 0x0002;
	public static final int attrIndexLowerF4 = 0x0018;
	public static final int attrIndexLowerF5 = 0x0021;
	public static final int attrIndexLowerG = 0x0005;
	public static final int attrIndexLowerG0 = 0x0014;
	public static final int attrIndexLowerG1 = 0x000e;
	public static final int attrIndexLowerG2 = 0x000c;
	public static final int attrIndexLowerG4 = 0x0019;
	public static final int attrIndexLowerG5 = 0x0022;
	public static final int attrIndexLowerH = 0x0006;
	public static final int attrIndexLowerH0 = 0x0015;
	public static final int attrIndexLowerH1 = 0x000f;
	public static final int attrIndexLowerH2 = 0x000d;
	public static final int attrIndexLowerH3 = 0x0000;
	public static final int attrIndexLowerH5 = 0x0023;
	public static final int attrIndexLowerI = 0x0007;
	public static final int attrIndexLowerI0 = 0x0016;
	public static final int attrIndexLowerI1 = 0x0010;
	public static final int attrIndexLowerI2 = 0x000e;
	public static final int attrIndexLowerI4 = 0x0000;
	public static final int attrIndexLowerI5 = 0x0024;
	public static final int attrIndexLowerJ0 = 0x0017;
	public static final int attrIndexLowerJ1 = 0x0011;
	public static final int attrIndexLowerJ2 = 0x000f;
	public static final int attrIndexLowerJ3 = 0x0000;
	public static final int attrIndexLowerJ4 = 0x0001;
	public static final int attrIndexLowerJ5 = 0x0025;
	public static final int attrIndexLowerK = 0x0000;
	public static final int attrIndexLowerK0 = 0x0018;
	public static final int attrIndexLowerK1 = 0x0012;
	public static final int attrIndexLowerK2 = 0x0010;
	public static final int attrIndexLowerK4 = 0x0002;
	public static final int attrIndexLowerK5 = 0x0026;
	public static final int attrIndexLowerL = 0x0001;
	public static final int attrIndexLowerL0 = 0x0019;
	public static final int attrIndexLowerL1 = 0x0013;
	/**
	 * This field and attrIndexLowerL1 both hold 0x0013 (19). Position 19 exists only in arrays of
	 * at least 20 elements: attrSetR0, attrSetT1, attrSetG3b, attrSetBigM and attrSetX4.
	 */
	public static final int attrIndexLowerL2 = 0x0013;
	public static final int attrIndexLowerL3 = 0x0000;
	public static final int attrIndexLowerL4 = 0x0003;
	public static final int attrIndexLowerL5 = 0x0027;
	public static final int attrIndexLowerM0 = 0x001d;
	public static final int attrIndexLowerM2 = 0x0014;
	public static final int attrIndexLowerM3 = 0x0001;
	public static final int attrIndexLowerM4 = 0x0004;
	public static final int attrIndexLowerM5 = 0x0028;
	public static final int attrIndexLowerN = 0x0000;
	public static final int attrIndexLowerN0 = 0x001e;
	public static final int attrIndexLowerN1 = 0x0000;
	public static final int attrIndexLowerN3 = 0x0002;
	public static final int attrIndexLowerN4 = 0x0005;
	public static final int attrIndexLowerN5 = 0x0029;
	public static final int attrIndexLowerO = 0x0001;
	public static final int attrIndexLowerO0 = 0x001f;
	public static final int attrIndexLowerO1 = 0x0001;
	public static final int attrIndexLowerO2 = 0x0000;
	public static final int attrIndexLowerO3 = 0x0003;
	public static final int attrIndexLowerO4 = 0x0006;
	public static final int attrIndexLowerO5 = 0x002a;
	public static final int attrIndexLowerP = 0x0002;
	public static final int attrIndexLowerP0 = 0x0020;
	public static final int attrIndexLowerP2 = 0x0001;
	public static final int attrIndexLowerP3 = 0x0004;
	public static final int attrIndexLowerP4 = 0x0007;
	public static final int attrIndexLowerP5 = 0x002b;
	public static final int attrIndexLowerQ = 0x0003;
	public static final int attrIndexLowerQ0 = 0x0021;
	public static final int attrIndexLowerQ1 = 0x0000;
	public static final int attrIndexLowerQ2 = 0x0002;
	public static final int attrIndexLowerQ3 = 0x0005;
	public static final int attrIndexLowerQ4 = 0x0008;
	public static final int attrIndexLowerQ5 = 0x002c;
	public static final int attrIndexLowerR = 0x0004;
	public static final int attrIndexLowerR0 = 0x0022;
	public static final int attrIndexLowerR1 = 0x0001;
	public static final int attrIndexLowerR3 = 0x0006;
	public static final int attrIndexLowerR4 = 0x0009;
	public static final int attrIndexLowerR5 = 0x002d;
	public static final int attrIndexLowerS = 0x0005;
	public static final int attrIndexLowerS0 = 0x0023;
	public static final int attrIndexLowerS2 = 0x0001;
	public static final int attrIndexLowerS3 = 0x0007;
	public static final int attrIndexLowerS4 = 0x000a;
	public static final int attrIndexLowerS5 = 0x002e;
	public static final int attrIndexLowerT = 0x0006;
	public static final int attrIndexLowerT0 = 0x0024;
	public static final int attrIndexLowerT1 = 0x0000;
	public static final int attrIndexLowerT2 = 0x0002;
	public static final int attrIndexLowerT3 = 0x0008;
	public static final int attrIndexLowerT4 = 0x000c;
	public static final int attrIndexLowerT5 = 0x002f;
	public static final int attrIndexLowerU0 = 0x0026;
	public static final int attrIndexLowerU1 = 0x0001;
	public static final int attrIndexLowerU2 = 0x0003;
	public static final int attrIndexLowerU3 = 0x0009;
	public static final int attrIndexLowerU4 = 0x000e;
	public static final int attrIndexLowerU5 = 0x0030;
	public static final int attrIndexLowerV = 0x0000;
	public static final int attrIndexLowerV0 = 0x0027;
	public static final int attrIndexLowerV1 = 0x0002;
	public static final int attrIndexLowerV2 = 0x0004;
	public static final int attrIndexLowerV5 = 0x0031;
	public static final int attrIndexLowerW = 0x0001;
	public static final int attrIndexLowerW0 = 0x0028;
	public static final int attrIndexLowerW1 = 0x0003;
	public static final int attrIndexLowerW2 = 0x0006;
	public static final int attrIndexLowerW3 = 0x0000;
	public static final int attrIndexLowerW4 = 0x0000;
	public static final int attrIndexLowerW5 = 0x0032;
	public static final int attrIndexLowerX = 0x0002;
	public static final int attrIndexLowerX0 = 0x0029;
	public static final int attrIndexLowerX1 = 0x0004;
	public static final int attrIndexLowerX2 = 0x0007;
	public static final int attrIndexLowerX3 = 0x0001;
	public static final int attrIndexLowerX5 = 0x0033;
	public static final int attrIndexLowerY = 0x0003;
	/**
	 * 0x002e (46) jumps from attrIndexLowerX0's 0x0029 (41), another place where values do not
	 * rise one step per name.
	 */
	public static final int attrIndexLowerY0 = 0x002e;
	public static final int attrIndexLowerY1 = 0x0005;
	public static final int attrIndexLowerY2 = 0x0008;
	public static final int attrIndexLowerY3 = 0x0002;
	public static final int attrIndexLowerY4 = 0x0000;
	/**
	 * 0x0034 (52) is one past attrSetBigM's last position, so of all the arrays only attrSetX4
	 * holds an element here.
	 */
	public static final int attrIndexLowerY5 = 0x0034;
	public static final int attrIndexLowerZ = 0x0004;
	public static final int attrIndexLowerZ0 = 0x0030;
	public static final int attrIndexLowerZ1 = 0x0006;
	public static final int attrIndexLowerZ2 = 0x0009;
	public static final int attrIndexLowerZ3 = 0x0003;
	public static final int attrIndexLowerZ4 = 0x0001;
	public static final int attrIndexLowerZ5 = 0x0035;
	/**
	 * In every array, values starting 0x0101 sort ahead of those starting 0x7f04. Inserting or
	 * removing an entry shifts each later element by one position, so a constant used to read one
	 * of those later elements would then pick a different value. The fields are final but the
	 * arrays' contents are not: an assignment such as attrSetA[0] = x changes what every reader of
	 * this field sees.
	 */
	public static final int[] attrSetA = new int[] { 0x010100d4, 0x0101048f, 0x01010540, 0x7f0401a6, 0x7f0401be, 0x7f0402e6, 0x7f0402e7, 0x7f040443 };
	/**
	 * Two entries, so only positions 0 and 1 are in bounds.
	 */
	public static final int[] attrSetJ = new int[] { 0x7f0402e2, 0x7f0402e3 };
	public static final int[] attrSetM = new int[] { 0x7f040046, 0x7f040050, 0x7f040052, 0x7f040223, 0x7f04032f, 0x7f04036d, 0x7f040503 };
	/**
	 * 18 entries, at positions 0 to 17. Its last two values, 0x7f0403f9 and 0x7f0403fc, sit at
	 * positions 16 and 17.
	 */
	public static final int[] attrSetU = new int[] { 0x0101011f, 0x01010440, 0x7f04004e, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f04020a, 0x7f04037a, 0x7f04037c, 0x7f04037d, 0x7f040380, 0x7f0403f9, 0x7f0403fc };
	/**
	 * 52 entries, at positions 0 to 51. attrIndexB0 and attrIndexLowerX5 both hold 0x0033, which
	 * is its last position.
	 */
	public static final int[] attrSetBigM = new int[] { 0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040046, 0x7f0400a6, 0x7f0400a7, 0x7f0400aa, 0x7f0400ab, 0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b7, 0x7f0400bc, 0x7f0400bd, 0x7f0400be, 0x7f0400c0, 0x7f0400c1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 0x7f0400da, 0x7f0401b5, 0x7f04020e, 0x7f04021a, 0x7f040228, 0x7f04022e, 0x7f0403cd, 0x7f0403e9, 0x7f0403ec, 0x7f0403ee, 0x7f0403f0, 0x7f0403f9, 0x7f0403fc, 0x7f04041a, 0x7f040495, 0x7f040498, 0x7f0404a3 };
	public static final int[] attrSetC0 = new int[] { 0x7f0400a5, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0403f3, 0x7f040420, 0x7f040421 };
	public static final int[] attrSetK0 = new int[] { 0x7f0400ce, 0x7f0400d1 };
	public static final int[] attrSetN0 = new int[] { 0x7f0400cf, 0x7f040327, 0x7f0403f4 };
	/**
	 * 20 entries, at positions 0 to 19, so 0x0013 is its last valid position.
	 */
	public static final int[] attrSetR0 = new int[] { 0x7f0400df, 0x7f0400e0, 0x7f04011f, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c9, 0x7f040205, 0x7f040333, 0x7f0403db, 0x7f0403dd, 0x7f040444, 0x7f0404c0, 0x7f0404c2, 0x7f0404c3, 0x7f0404d0 };
	public static final int[] attrSetM1 = new int[] { 0x7f04029c, 0x7f04029d };
	/**
	 * Its first value, 0x7f040057, is also the single value of attrSetI1.
	 */
	public static final int[] attrSetP1 = new int[] { 0x7f040057, 0x7f040058 };
	/**
	 * 17 entries, at positions 0 to 16. Its first value, 0x0101000e, is also the first value of
	 * attrSetX4.
	 */
	public static final int[] attrSetS1 = new int[] { 0x0101000e, 0x7f04004e, 0x7f04004f, 0x7f040066, 0x7f0401a6, 0x7f0401b5, 0x7f0401cf, 0x7f0401d0, 0x7f04021a, 0x7f040224, 0x7f040331, 0x7f0403b1, 0x7f0403cd, 0x7f0403f9, 0x7f0403fc, 0x7f04041a, 0x7f0404fd };
	/**
	 * One element, so only position 0 is in bounds.
	 */
	public static final int[] attrSetI1 = new int[] { 0x7f040057 };
	public static final int[] attrSetK1 = new int[] { 0x7f04026a, 0x7f0402eb };
	public static final int[] attrSetN1 = new int[] { 0x01010109, 0x01010200, 0x7f040206 };
	/**
	 * One element, so any position other than 0 throws.
	 */
	public static final int[] attrSetR1 = new int[] { 0x01010220 };
	/**
	 * 21 entries, at positions 0 to 20.
	 */
	public static final int[] attrSetT1 = new int[] { 0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f04004e, 0x7f04004f, 0x7f040128, 0x7f0401a6, 0x7f040227, 0x7f040229, 0x7f04022c, 0x7f04022d, 0x7f04022f, 0x7f040230, 0x7f0403cd, 0x7f0403f9, 0x7f0403fc, 0x7f040445, 0x7f040446 };
	public static final int[] attrSetN2 = new int[] { 0x7f0400a4, 0x7f0403f3, 0x7f040421 };
	public static final int[] attrSetR2 = new int[] { 0x0101020d, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f04036b, 0x7f0403bc, 0x7f04052c, 0x7f04052d, 0x7f04052e };
	public static final int[] attrSetA2 = new int[] { 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f04025a, 0x7f040263, 0x7f040264, 0x7f04026b, 0x7f04026c, 0x7f040270 };
	/**
	 * attrSetL2 and attrSetO2 hold identical contents but are separate objects. == between them is
	 * false while Arrays.equals is true, and writing into one leaves the other unchanged.
	 */
	public static final int[] attrSetL2 = new int[] { 0x7f040087, 0x7f0404fe };
	public static final int[] attrSetO2 = new int[] { 0x7f040087, 0x7f0404fe };
	/**
	 * The pair 0x7f0403f9, 0x7f0403fc also appears in attrSetU, attrSetBigM, attrSetS1, attrSetT1
	 * and attrSetX4, at different positions in each. Here they are at 0 and 1, but in attrSetU
	 * they are at 16 and 17. A position that finds a value in one array does not find the same
	 * value in another.
	 */
	public static final int[] attrSetR2b = new int[] { 0x7f0403f9, 0x7f0403fc };
	/**
	 * Differs from attrSetY2 only in its first element. The other two values sit at positions 1
	 * and 2 in both arrays.
	 */
	public static final int[] attrSetU2 = new int[] { 0x010104b6, 0x0101057f, 0x7f0402e9 };
	public static final int[] attrSetY2 = new int[] { 0x01010034, 0x0101057f, 0x7f0402e9 };
	public static final int[] attrSetC3 = new int[] { 0x7f040365, 0x7f04044b, 0x7f0404c1 };
	public static final int[] attrSetG3 = new int[] { 0x7f040327 };
	public static final int[] attrSetI3 = new int[] { 0x7f04005e };
	/**
	 * Ten entries. The run 0x7f040123 to 0x7f040127 continues from 0x7f040129, so values can skip
	 * even inside a rising run.
	 */
	public static final int[] attrSetK3 = new int[] { 0x7f040123, 0x7f040124, 0x7f040125, 0x7f040126, 0x7f040127, 0x7f040129, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d };
	public static final int[] attrSetV3 = new int[] { 0x0101011f, 0x7f040024, 0x7f040036, 0x7f04004b, 0x7f04004e, 0x7f04004f, 0x7f0401a6, 0x7f04032d };
	public static final int[] attrSetE3 = new int[] { 0x7f0404fe };
	/**
	 * 26 entries, at positions 0 to 25. Values rise by one from 0x7f040458 to 0x7f04046e, then
	 * continue from 0x7f040470.
	 */
	public static final int[] attrSetG3b = new int[] { 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 0x7f04045d, 0x7f04045e, 0x7f04045f, 0x7f040460, 0x7f040461, 0x7f040462, 0x7f040463, 0x7f040464, 0x7f040465, 0x7f040466, 0x7f040467, 0x7f040468, 0x7f040469, 0x7f04046a, 0x7f04046b, 0x7f04046c, 0x7f04046d, 0x7f04046e, 0x7f040470, 0x7f040471, 0x7f040472 };
	/**
	 * 16 entries. The 0x0101-prefixed values fill positions 0 to 11, and the 0x7f04-prefixed ones
	 * fill positions 12 to 15.
	 */
	public static final int[] attrSetH4 = new int[] { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f0401f3, 0x7f0401fc, 0x7f040477, 0x7f04049c };
	public static final int[] attrSetV4 = new int[] { 0x7f04049a };
	/**
	 * 65 entries, at positions 0 to 64, the longest array here. It is the only array that reaches
	 * positions 52 to 64, the range used by attrIndexA5, attrIndexB5 through attrIndexI5,
	 * attrIndexLowerY5 and attrIndexLowerZ5.
	 */
	public static final int[] attrSetX4 = new int[] { 0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075, 0x7f040076, 0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134, 0x7f040135, 0x7f040136, 0x7f0401ad, 0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 0x7f0401ba, 0x7f0401bb, 0x7f0401bc, 0x7f0401bf, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040387, 0x7f040388, 0x7f040389, 0x7f04038a, 0x7f04038b, 0x7f0403a4, 0x7f0403a5, 0x7f0403a6, 0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f0403f9, 0x7f0403fc, 0x7f040437, 0x7f040438, 0x7f040439, 0x7f04043a, 0x7f04043b, 0x7f04044f, 0x7f040450, 0x7f040451 };
	/**
	 * Three entries. Its first value, 0x01010034, is also the first value of attrSetBigM and
	 * attrSetY2.
	 */
	public static final int[] attrSetJ5 = new int[] { 0x01010034, 0x7f0401b3, 0x7f0401b4 };
}
