/*
 * Converts between bytes and standard Base64 text with '=' padding and no line breaks. encode and
 * decode wrap the char-array methods using the platform default charset. encodeFile and decodeFile
 * read a whole file, convert it and write the result back over the same file through the private
 * read and write helpers. Decoding skips any character outside the alphabet, so whitespace and
 * padding are ignored rather than rejected.
 */
package com.valretec.bskydoctor.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * BASE64 encoding and decoding of strings, arrays and files.
 *
 */
public class Base64Util
{
	/**
	 * Index 64 is '=', used for padding slots; only the 64 entries before it carry data.
	 */
	private static char[] alphabet =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	/**
	 * Maps a character code to its 6-bit value, or to -1 for anything outside the alphabet,
	 * including '='.
	 */
	private static byte[] decodeTable = new byte[256];
	static {
		for (int i = 0; i < 256; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			decodeTable[i] = (byte)(0 + (i - 'A'));
		}
		for (int i = 'a'; i <= 'z'; i++) {
			decodeTable[i] = (byte)(26 + (i - 'a'));
		}
		for (int i = '0'; i <= '9'; i++) {
			decodeTable[i] = (byte)(52 + (i - '0'));
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}
	
	
	/** 編碼 */
	public static String encode(String str) {
		return new String(encodeToChars(str.getBytes()));
	}
	
	/** 解碼 */
	public static String decode(String str) {
		return new String(decodeToBytes(str.toCharArray()));
	}

	/**
	 * Encodes binary data as BASE64.
	 */
	public static char[] encodeToChars(byte[] data) {
		// Output is four chars per full group plus one padded group for a 1- or 2-byte tail; 5
		// bytes give 4 + 4 = 8 chars.
		int leftOver = data.length % 3;
		int triplet = 0;
		int offset = 0;
		char[] encoded = new char[((data.length - leftOver) / 3) * 4
			+ (leftOver == 0 ? 0 : 4)];
		// The loop covers only complete groups, so add2 and add1 are always true here; padding
		// comes only from the tail block.
		for (int i = 0; i < data.length - leftOver; i = i + 3) {
			boolean add2 = ((i + 1) < data.length);
			boolean add1 = ((i + 2) < data.length);
			// Packs three bytes big-endian into 24 bits, then takes 6-bit groups from the low end,
			// filling output slots from last to first.
			triplet = (0xff & data[i]) << 8;
			triplet += (add2 ? (0xff & data[i + 1]) : 0);
			triplet <<= 8;
			triplet += (add1 ? (0xff & data[i + 2]) : 0);
			encoded[offset + 3] = alphabet[add1 ? (triplet & 0x3f) : 64];
			triplet >>= 6;
			encoded[offset + 2] = alphabet[add2 ? (triplet & 0x3f) : 64];
			triplet >>= 6;
			encoded[offset + 1] = alphabet[triplet & 0x3f];
			triplet >>= 6;
			encoded[offset + 0] = alphabet[triplet & 0x3f];
			offset += 4;
		}

		// A 1-byte tail yields two chars plus '==', and a 2-byte tail three chars plus '='.
		// Because leftOver is at most 2, the > 2 test always picks padding. Example: byte 0x4D
		// gives sextets 19 and 16, so "TQ==".
		if (leftOver > 0) {
			triplet = (0xff & data[data.length - leftOver]) << 8;
			triplet += ((leftOver > 1) ? (0xff & data[data.length
				- leftOver + 1]) : 0);
			triplet <<= 8;
			triplet += ((leftOver > 2) ? (0xff & data[data.length
				- leftOver + 2]) : 0);
			encoded[offset + 3] = alphabet[(leftOver > 2) ? (triplet & 0x3F)
				: 64];
			triplet >>= 6;
			encoded[offset + 2] = alphabet[(leftOver > 1) ? (triplet & 0x3F)
				: 64];
			triplet >>= 6;
			encoded[offset + 1] = alphabet[triplet & 0x3F];
			triplet >>= 6;
			encoded[offset + 0] = alphabet[triplet & 0x3F];
		}
		return encoded;
	}

	/**
	 * Decodes BASE64 characters to binary data, skipping characters outside the alphabet.
	 */
	public static byte[] decodeToBytes(char[] data) {
		// Counts only decodable chars to size the output; chars above 255 are tested first so they
		// never index the 256-entry table.
		int tempLen = data.length;
		for (int ix = 0; ix < data.length; ix++) {
			if ((data[ix] > 255) || decodeTable[data[ix]] < 0) {
				--tempLen;
			}
		}
		// Each 4 valid chars give 3 bytes, a remainder of 3 gives 2 and a remainder of 2 gives 1.
		// A lone remainder char carries under 8 bits and adds nothing.
		int len = (tempLen / 4) * 3
			+ ((tempLen % 4 == 3) ? 2 : 0)
			+ ((tempLen % 4 == 2) ? 1 : 0);
		byte[] out = new byte[len];
		int shift = 0;
		int accum = 0;
		int index = 0;
		for (int ix = 0; ix < data.length; ix++) {
			int value =  ((data[ix] > 255) ?
				-1 : decodeTable[data[ix]]);
			if (value >= 0) {
				// Bits build up six at a time, and a byte is emitted once 8 or more are pending.
				// For "TQ", 19 then 16 give accum 1232 and shift 12, so the byte is (1232 >> 4) &
				// 0xff = 77. Bits shifted out of the int never matter, because only bits below
				// shift + 8 are read.
				accum <<= 6;
				shift += 6;
				accum |= value;
				if (shift >= 8) {
					shift -= 8;
					out[index++] =
						(byte)((accum >> shift) & 0xff);
				}
			}
		}
		// Checks the length formula against what the loop wrote; it throws an Error, not an
		// IOException.
		if (index != out.length) {
			throw new Error("Miscalculated data length (wrote " + index
				+ " instead of " + out.length + ")");
		}
		return out;
	}

	/**
	 * Replaces the file's binary content with its Base64 text; decodeFile does the reverse, also
	 * in place.
	 */
	public static void encodeFile(File sourceFile) throws IOException {
		if (!sourceFile.exists()) {
			throw new IOException("File not found: " + sourceFile);
		}
		char[] encoded = encodeToChars(readBytes(sourceFile));
		writeChars(sourceFile, encoded);
	}

	public static void decodeFile(File sourceFile) throws IOException {
		if (!sourceFile.exists()) {
			throw new IOException("File not found: " + sourceFile);
		}
		byte[] decoded = decodeToBytes(readChars(sourceFile));
		writeBytes(sourceFile, decoded);
	}

	/** Read the given binary file, and return its contents as a byte array.*/
	private static byte[] readBytes(File aInputFile) throws IOException  {
		int result_length = 0;
		FileInputStream fileInputStream = null;
		InputStream input = null;
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			fileInputStream = new FileInputStream(aInputFile);
			input = new BufferedInputStream(fileInputStream);
			byte[] buffer = new byte[16384];
			// Reads 16 KB chunks until end of stream; errors while closing are printed, not
			// thrown.
			while ((result_length = input.read(buffer)) != -1) {
				if (result_length > 0) {
					result.write(buffer, 0, result_length);
				}
			}
			return result.toByteArray();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (input != null) {
					input.close();
				}
				if (result != null) {
					result.close();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	/** Read the given text file, and return its contents as a char array.*/
	private static char[] readChars(File aInputFile) throws IOException {
		Reader input = null;
		int result_length = 0;
		FileReader fileReader = null;
		CharArrayWriter result = new CharArrayWriter();
		try {
			fileReader = new FileReader(aInputFile);
			input = new BufferedReader(fileReader);
			char[] buffer = new char[16384];
			while ((result_length = input.read(buffer)) != -1) {
				if (result_length > 0) {
					result.write(buffer, 0, result_length);
				}
			}
		} finally {
			try {
				if (result != null) {
					result.close();
				}
				if (input != null) {
					input.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		// CharArrayWriter keeps its buffer after close, so the contents are still available here.
		return result.toCharArray();
	}

	/** Write a byte array to the given file. */
	private static void writeBytes(File aOutputFile, byte[] aOutput) throws IOException {
		OutputStream output = null;
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(aOutputFile);
			output = new BufferedOutputStream(fileOutputStream);
			output.write(aOutput);
			output.flush();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	/** Write a char array to the given file.*/
	private static void writeChars(File aOutputFile, char[] aOutput) throws IOException {
		Writer output = null;
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(aOutputFile);
			output = new BufferedWriter(fileWriter);
			output.write(aOutput);
			output.flush();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
