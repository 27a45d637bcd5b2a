/*
 * Static helpers that build new arrays from existing ones, for each primitive element type and for
 * object arrays. They can take a slice, the first or last elements, join several arrays, remove or
 * insert one element, append one element, or paste part of one array into another. Every family
 * repeats the same steps per element type: Arrays.copyOf or copyOfRange allocates a result of the
 * right type and length, and System.arraycopy moves elements into it. There is no shared state,
 * and no method writes into an argument, but several return the argument array itself when the
 * input is null, empty or out of range. Out-of-range indices are mostly clamped rather than
 * rejected.
 */
package app.util;

import androidx.annotation.Keep;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * ArrayUtils is used to do some operations on all types of arrays, like copy range of the array,  concat arrays, removeAt an element,  insert element into position, paste array into another with start index.
 **/
@Keep
public class ArrayUtils {
	/**
	 * Returns copySize elements starting at startIndex as a new array, with copySize cut down to
	 * what remains after startIndex. Example: length 6, startIndex 4, copySize 5 becomes copySize
	 * 2, and the result holds elements 4 and 5.
	 */
	public static boolean[] copyRange(boolean[] array, int startIndex, int copySize) {
		// A negative start is treated as 0 rather than rejected, so the slice then begins at the
		// first element.
		if(startIndex < 0)
			startIndex = 0;
		
		// If the array is null or empty, the start lies at or past the end, or copySize is zero or
		// negative, no copy is made and the same reference (or null) is returned.
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			// copyOf serves to allocate a boolean array of length copySize; the arraycopy below
			// then overwrites it from index 0 with the elements starting at startIndex.
			boolean[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		// This is the caller's own array, not a copy, so later writes to the result also change
		// the input.
		return array;
	}
	
	/**
	 * Same clamping and fallback rules as the boolean overload, applied to char arrays; e.g.
	 * "hello" as chars with startIndex 1 and copySize 3 yields "ell".
	 */
	public static char[] copyRange(char[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			// Trimming keeps startIndex + copySize within the length so the arraycopy below cannot
			// read past the end.
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			char[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Byte version of the slice. Example: 4 bytes, startIndex -2, copySize 2: start becomes 0 and
	 * bytes 0 and 1 are returned.
	 */
	public static byte[] copyRange(byte[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			// The result length is the trimmed copySize, never the source length.
			byte[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Short version of the slice, with the same trimming and the same return of the argument on
	 * invalid input.
	 */
	public static short[] copyRange(short[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			short[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Int version of the slice. Example: [10,20,30], startIndex 3 fails the startIndex < length
	 * test and returns the input unchanged.
	 */
	public static int[] copyRange(int[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			int[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		// Reached for a start past the end as well as for null or empty input.
		return array;
	}
	
	/**
	 * Long version of the slice, with identical bounds handling.
	 */
	public static long[] copyRange(long[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			long[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}

	/**
	 * Float version of the slice, with identical bounds handling.
	 */
	public static float[] copyRange(float[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			float[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Double version of the slice, with identical bounds handling.
	 */
	public static double[] copyRange(double[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			double[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}	
	
	/**
	 * Object version of the slice. Arrays.copyOf keeps the runtime component type of the input, so
	 * slicing a String[] gives a String[], not an Object[].
	 */
	public static <T> T[] copyRange(T[] array, int startIndex, int copySize) {
		if(startIndex < 0)
			startIndex = 0;
		
		if(array != null && array.length > 0 && startIndex < array.length && copySize > 0) {
			if(copySize > array.length - startIndex) {
				copySize = array.length - startIndex;
			}
			
			// Elements are copied by reference; the slice shares its element objects with the
			// input.
			T[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, startIndex, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	

	
	/**
	 * Returns the first copySize elements as a new array; a copySize larger than the length is cut
	 * to the length, giving a full copy. Null or empty input, or copySize of zero or less, returns
	 * the argument itself.
	 */
	public static <T> T[] copyFirst(T[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			// copyOf with length copySize already truncates to the leading elements, in the
			// runtime component type of the input.
			T[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Boolean prefix copy. Example: length 3 with copySize 5 gives a new three-element copy.
	 */
	public static boolean[] copyFirst(boolean[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			boolean[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Char prefix copy with the same clamping rules.
	 */
	public static char[] copyFirst(char[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			char[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Byte prefix copy; copySize 0 returns the input reference rather than an empty array.
	 */
	public static byte[] copyFirst(byte[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			byte[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Short prefix copy with the same clamping rules.
	 */
	public static short[] copyFirst(short[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			short[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Int prefix copy. Example: [4,5,6,7] with copySize 2 yields [4,5].
	 */
	public static int[] copyFirst(int[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			int[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Long prefix copy with the same clamping rules.
	 */
	public static long[] copyFirst(long[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			long[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Float prefix copy with the same clamping rules.
	 */
	public static float[] copyFirst(float[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			float[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Double prefix copy with the same clamping rules.
	 */
	public static double[] copyFirst(double[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}
			
			double[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, 0, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	

	
	/**
	 * Returns the last copySize elements as a new array, read from offset array.length - copySize.
	 * Example: length 5, copySize 2 copies indices 3 and 4; copySize 9 is cut to 5 and yields the
	 * whole array.
	 */
	public static <T> T[] copyLast(T[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			// The cut keeps the source offset at or above 0.
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			// copyOf only supplies an array of the right type and length; its leading contents are
			// then replaced by the tail.
			T[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Boolean suffix copy; null, empty or non-positive copySize returns the argument.
	 */
	public static boolean[] copyLast(boolean[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			boolean[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Char suffix copy. Example: "abcdef" as chars with copySize 3 yields "def".
	 */
	public static char[] copyLast(char[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			char[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Byte suffix copy with the same clamping rules.
	 */
	public static byte[] copyLast(byte[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			byte[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Short suffix copy with the same clamping rules.
	 */
	public static short[] copyLast(short[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			short[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Int suffix copy. Example: [1,2,3] with copySize 1 yields [3].
	 */
	public static int[] copyLast(int[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			int[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Long suffix copy with the same clamping rules.
	 */
	public static long[] copyLast(long[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			long[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Float suffix copy with the same clamping rules.
	 */
	public static float[] copyLast(float[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			float[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	
	/**
	 * Double suffix copy with the same clamping rules.
	 */
	public static double[] copyLast(double[] array, int copySize) {
		if(array != null && array.length > 0 && copySize > 0) {
			if(copySize > array.length) {
				copySize = array.length;
			}		
			
			double[] arr = Arrays.copyOf(array, copySize);
			System.arraycopy(array, array.length - copySize, arr, 0, copySize);
			return arr;
		}
		return array;
	}
	

	
	/**
	 * concat(boolean[] src, boolean[]... append).
	 * 
	 * Concat sources to src array and return the new object.
	 * 
	 * @param src array.
	 * @param append boolean arrays will be concatenated to src array.
	 * @return new object array.
	 */	
	@SafeVarargs
	public static boolean[] concatenate(boolean[] src, boolean[]... append) {
		// Only a null src yields null. Null entries among the appended arrays are skipped in both
		// passes, so they add neither length nor elements.
		if(src == null)
			return null;
		
		// A first pass sums the length of src and of each non-null appended array, so one array of
		// the final size is allocated.
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		// copyOf puts src at the front and leaves the rest at the default value; position tracks
		// the next free slot. Example: src length 2 with appends of lengths 3, null and 1 gives
		// totalSize 6, with copies at positions 2 and 5.
		boolean[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Char concatenation, built in the same two passes; calling it with no appended arrays returns
	 * a plain copy of src.
	 */
	@SafeVarargs
	public static char[] concatenate(char[] src, char[]... append) {
		if(src == null)
			return null;
		
		// Running total of result length, starting from src.
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		char[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Byte concatenation. Example: {1,2} with {3} and {4,5} gives {1,2,3,4,5}.
	 */
	@SafeVarargs
	public static byte[] concatenate(byte[] src, byte[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		byte[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				// Advancing by each copied length keeps the next array directly after the previous
				// one, with no gaps.
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Short concatenation, same two-pass build.
	 */
	@SafeVarargs
	public static short[] concatenate(short[] src, short[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		short[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Int concatenation; an empty src still works, and the result is just the appended arrays in
	 * order.
	 */
	@SafeVarargs
	public static int[] concatenate(int[] src, int[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		int[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Long concatenation, same two-pass build.
	 */
	@SafeVarargs
	public static long[] concatenate(long[] src, long[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		long[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Float concatenation, same two-pass build.
	 */
	@SafeVarargs
	public static float[] concatenate(float[] src, float[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		float[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	/**
	 * Double concatenation, same two-pass build.
	 */
	@SafeVarargs
	public static double[] concatenate(double[] src, double[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		double[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}


	/**
	 * Object concatenation. The result takes its runtime component type from src, so an element of
	 * an appended array that src's type cannot hold makes System.arraycopy throw
	 * ArrayStoreException.
	 */
	@SafeVarargs
	public static <T> T[] concatenate(T[] src, T[]... append) {
		if(src == null)
			return null;
		
		int totalSize = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null)
				totalSize += append[i].length;
		}
		
		T[] arr = Arrays.copyOf(src, totalSize);		
		int position = src.length;
		for(int i=0; i< append.length; ++i) {
			if(append[i] != null) {
				// Only references are copied; the result shares element objects with the inputs.
				System.arraycopy(append[i], 0, arr, position, append[i].length);
				position += append[i].length;
			}	
		}
		
        return arr;
	}
	
	
	/**
	 * removeAt(boolean[] src, int index).
	 * 
	 * removeAt an element from src array at index position and return the new object.
	 * 
	 * @param src array.
	 * @param index position of element in src array will be removed.
	 * @return new object array.
	 */	
	public static boolean[] removeAt(boolean[] src, int index) {
		// The index must lie in 0 to length-1. Otherwise, or for null or empty src, the argument
		// itself is returned.
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				// Removing the first element is a copy of the range 1 to length.
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				// Removing the last element is a copy truncated by one.
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				// Middle case: the truncated copy keeps the elements before index, then the tail
				// after index is copied down one place. Example: [a,b,c,d] at index 1: arr starts
				// as [a,b,c], tail [c,d] lands at 1, giving [a,c,d].
				boolean[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				boolean[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		// src is reassigned only locally; the caller's array keeps its length and contents.
		return src;
	}
	
	/**
	 * Char removal, using the same three cases. Example: "abc" as chars at index 2 takes the
	 * last-element branch and gives "ab".
	 */
	public static char[] removeAt(char[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				char[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				char[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Byte removal; a one-element array at index 0 becomes an empty array.
	 */
	public static byte[] removeAt(byte[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				byte[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				byte[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Short removal, using the same three cases.
	 */
	public static short[] removeAt(short[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				short[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				short[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Int removal. Example: [5,6,7] at index 3 is out of range and returns the input unchanged.
	 */
	public static int[] removeAt(int[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				int[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				int[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				// The tail is first copied out into tmp, then written into arr one slot earlier
				// than where it came from.
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Long removal, using the same three cases.
	 */
	public static long[] removeAt(long[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				long[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				long[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Float removal, using the same three cases.
	 */
	public static float[] removeAt(float[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				float[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				float[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}
	
	/**
	 * Double removal, using the same three cases.
	 */
	public static double[] removeAt(double[] src, int index) {
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				double[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				double[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
			
		}
		return src;
	}	

	/**
	 * removeAt(Object[] src, int index).
	 * 
	 * removeAt an element from src array at index position and return the new object.
	 * 
	 * @param src array.
	 * @param index position of element in src array will be removed.
	 * @return new object array.
	 */
	public static <T> T[] removeAt(T[] src, int index) {
		// Object removal. The result keeps src's runtime component type, and the removed element
		// is simply absent from it.
		if(src != null && src.length > 0 && (index >= 0 && index <= (src.length-1))) {
			if(index == 0) {
				src = Arrays.copyOfRange(src, 1, src.length);
			}
			else if(index == (src.length-1)) {
				src = Arrays.copyOf(src, src.length-1);
			}
			else {
				T[] arr = Arrays.copyOf(src, src.length-1);
				//copy 2nd part to dest array;
				T[] tmp = Arrays.copyOfRange(src, index+1, src.length);
				System.arraycopy(tmp, 0, arr, index, tmp.length);
				
				src = arr;
			}
		}
		// This is a new, shorter array when the index was valid, and the original reference
		// otherwise.
		return src;
	}
	/**
	 * insertAt(boolean[] src, int index, boolean data).
	 * 
	 * Insert an data element to position index of src array.
	 * 
	 * @param src array.
	 * @param index position of element inserted into src array.
	 * @param data is inserted into src array at index.
	 * @return new object array.
	 */
	public static boolean[] insertAt(boolean[] src, int index, boolean data) {
		// Null src gives null. Other inputs always yield an array one element longer.
		if(src == null) {
			return null;
		}
		
		// The index is clamped into 0 to length, so the new element always lands at the front, the
		// end, or in between.
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		boolean[] arr;
		if(index == 0) {			
			// copyOf makes the result one longer. Slot 0 then receives data, and the whole
			// original is copied to offset 1, shifting it right and overwriting the stale values.
			// For an empty src this gives a one-element array holding data.
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			boolean[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			// Insertion at the end: data fills the extra slot added by copyOf, and nothing shifts.
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			// Middle case: elements before index stay from copyOf, data goes at index, then the
			// elements from index onward move one place right. Example: [a,b,c] at index 1 with x:
			// [a,b,c,_] becomes [a,x,c,_], then tail [b,c] lands at 2, giving [a,x,b,c].
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			boolean[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}

	/**
	 * Char insertion, using the same clamping and three cases.
	 */
	public static char[] insertAt(char[] src, int index, char data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		char[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			char[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			char[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}

	/**
	 * Byte insertion. Example: {1,2} at index 7 is clamped to 2 and gives {1,2,data}.
	 */
	public static byte[] insertAt(byte[] src, int index, byte data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		byte[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			byte[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			byte[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}

	/**
	 * Short insertion, using the same clamping and three cases.
	 */
	public static short[] insertAt(short[] src, int index, short data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		short[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			short[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			short[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}

	/**
	 * Int insertion. Example: [9] at index -4 is clamped to 0 and gives [data,9].
	 */
	public static int[] insertAt(int[] src, int index, int data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		int[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			int[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			int[] tmp = Arrays.copyOfRange(src, index, arrlen);
			// tmp is taken from src, not from arr, so the element just written at index is not
			// part of the shifted tail.
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}

	/**
	 * Long insertion, using the same clamping and three cases.
	 */
	public static long[] insertAt(long[] src, int index, long data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		long[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			long[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			long[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}
	
	/**
	 * Float insertion, using the same clamping and three cases.
	 */
	public static float[] insertAt(float[] src, int index, float data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		float[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			float[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			float[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}
	
	/**
	 * Double insertion, using the same clamping and three cases.
	 */
	public static double[] insertAt(double[] src, int index, double data) {
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		double[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			double[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			double[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;		
	}
	/**
	 * insertAt(Object[] src, int index, Object data).
	 * 
	 * Insert an data element to position index of src array.
	 * 
	 * @param src array.
	 * @param index position of element inserted into src array.
	 * @param data is inserted into src array at index.
	 * @return new object array.
	 */
	
	public static <T> T[] insertAt(final T[] src, int index, final T data) {
		// Object insertion. data must be storable in src's runtime component type, or the array
		// store throws ArrayStoreException.
		if(src == null) {
			return null;
		}
		
		if(index < 0)
			index = 0;
		
		final int arrlen = src.length;
		if(index > arrlen)
			index = arrlen;
		
		T[] arr;
		if(index == 0) {			
			arr = Arrays.copyOf(src, arrlen+1);
			arr[0] = data;	
			
			T[] tmp = Arrays.copyOf(src, arrlen);
			System.arraycopy(tmp, 0, arr, 1, tmp.length);
			
		}
		else if(index == arrlen) {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[arrlen] = data;		
		}
		else {
			arr = Arrays.copyOf(src, arrlen+1);
			arr[index] = data;
			
			T[] tmp = Arrays.copyOfRange(src, index, arrlen);
			System.arraycopy(tmp, 0, arr, index+1, tmp.length);		
		}
		
		return arr;
	}

	/**
	 * Returns a copy one element longer with data in the last slot, and null for a null src.
	 * Example: [true] with false gives [true,false].
	 */
	public static boolean[] append(final boolean[] src, final boolean data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        // Array.getLength reads the length reflectively; for this typed parameter it equals
        // src.length.
        final int arrlen = Array.getLength(src);
        final boolean[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Char append. Example: "ab" as chars with 'c' gives "abc".
	 */
	public static char[] append(final char[] src, final char data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final char[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Byte append; an empty input yields a one-element array holding data.
	 */
	public static byte[] append(final byte[] src, final byte data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final byte[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Short append, same one-slot growth.
	 */
	public static short[] append(final short[] src, final short data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final short[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Int append. Example: [1,2] with 3 gives [1,2,3].
	 */
	public static int[] append(final int[] src, final int data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final int[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Long append, same one-slot growth.
	 */
	public static long[] append(final long[] src, final long data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final long[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Float append, same one-slot growth.
	 */
	public static float[] append(final float[] src, final float data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final float[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 
	/**
	 * Double append, same one-slot growth.
	 */
	public static double[] append(final double[] src, final double data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        final double[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
	 /**
	  * append(final T[] src, final T data).
	  * 
	  * append a data element at the end of src array.
	  * @param src array.
	  * @param data is appended to src array.
	  * @return new object array, or null if src is null.
	  */

    public static <T> T[] append(final T[] src, final T data) {
        if (src == null || !src.getClass().isArray()) {
            return null;
        }
        
        final int arrlen = Array.getLength(src);
        // The copy keeps src's runtime component type, so a data object that type cannot hold
        // throws ArrayStoreException on the next line.
        final T[] arr = Arrays.copyOf(src, arrlen + 1);
        arr[arrlen] = data;
        		
        return arr;
    }
    
    /**
     * Returns the length of any array, primitive or object, through reflection, and 0 for null or
     * for any object that is not an array. A result of 0 therefore does not tell an empty array
     * apart from a non-array.
     */
    public static <T> int arrayLength(T array) {
        int length = 0;
        if (array != null && array.getClass().isArray()) {
            length = Array.getLength(array);
        }
        
        return length;
    }
    
    
    /**
     * Copies up to copySize elements of src, starting at startIndex, into a copy of dest at
     * destPos, growing the copy when the pasted range runs past dest's end; dest itself is not
     * written. Either array being null gives null.
     */
    public static boolean[] pasteInto(final boolean[] src, int startIndex, int copySize, final boolean[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		// Negative offsets are treated as 0 for both src and dest.
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		// A start at or beyond src's end returns dest itself, not a copy.
		if(startIndex >= srcSize)
			return dest;
		
		// copySize is cut to the elements left in src after startIndex.
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		boolean[] arr;
		final int destSize = dest.length;
		// A destPos past dest's end is pulled back to the end, so the paste appends directly after
		// the last element with no gap.
		if(destPos > destSize)
			destPos = destSize;
		
		// Example: dest length 4, destPos 3, copySize 2 gives newSize 5, so the result grows to 5.
		// With destPos 1, newSize is 3, and the result keeps length 4 with indices 1 and 2
		// overwritten.
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		// Elements of arr outside destPos to destPos+copySize-1 keep dest's values.
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Char paste with the same clamping. Example: "xy" pasted into "abcd" at destPos 4 gives
     * "abcdxy".
     */
    public static char[] pasteInto(final char[] src, int startIndex, int copySize, final char[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		char[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Byte paste, with the same clamping and growth rules.
     */
    public static byte[] pasteInto(final byte[] src, int startIndex, int copySize, final byte[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		byte[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Short paste, with the same clamping and growth rules.
     */
    public static short[] pasteInto(final short[] src, int startIndex, int copySize, final short[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		short[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Int paste. Example: src [1,2,3], startIndex 1, copySize 10 is cut to 2; dest [0,0] at
     * destPos 1 grows to length 3 and becomes [0,2,3].
     */
    public static int[] pasteInto(final int[] src, int startIndex, int copySize, final int[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		int[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Long paste, with the same clamping and growth rules.
     */
    public static long[] pasteInto(final long[] src, int startIndex, int copySize, final long[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		long[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Float paste, with the same clamping and growth rules.
     */
    public static float[] pasteInto(final float[] src, int startIndex, int copySize, final float[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		float[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    /**
     * Double paste, with the same clamping and growth rules.
     */
    public static double[] pasteInto(final double[] src, int startIndex, int copySize, final double[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		double[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
    
    
    /**
     * Object paste. The result takes its runtime component type from dest, so src elements that
     * type cannot hold make System.arraycopy throw ArrayStoreException.
     */
    public static <T> T[] pasteInto(final T[] src, int startIndex, int copySize, final T[] dest, int destPos) {
		if(dest == null || src == null)
			return null;
		
		if(startIndex < 0)
			startIndex = 0;
		
		if(destPos < 0)
			destPos = 0;
		
		final int srcSize = src.length;
		
		if(startIndex >= srcSize)
			return dest;
		
		if(copySize > srcSize - startIndex)
			copySize = srcSize - startIndex;
		
		T[] arr;
		final int destSize = dest.length;
		if(destPos > destSize)
			destPos = destSize;
		
		// The result length is the larger of dest's length and destPos + copySize.
		final int newSize = destPos + copySize;
		if(newSize > destSize)
			arr = Arrays.copyOf(dest, newSize);
		else
			arr = Arrays.copyOf(dest, destSize);
		
		System.arraycopy(src, startIndex, arr, destPos, copySize);
		
        return arr;
	}
}
