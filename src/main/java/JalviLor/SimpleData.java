/*
 * Writes one tagged value of a serialized record: the int tag, then the value as the readers read
 * it back right after the tag (arrays without a count).
 */
package JalviLor;

import com.ms.wfc.io.IDataStream;

public class SimpleData {
  public static void writeSimpleData(IDataStream stream, int tag, int value) {
    stream.writeInt(tag);
    stream.writeInt(value);
  }

  public static void writeSimpleData(IDataStream stream, int tag, double value) {
    stream.writeInt(tag);
    stream.writeDouble(value);
  }

  public static void writeSimpleData(IDataStream stream, int tag, boolean value) {
    stream.writeInt(tag);
    stream.writeBoolean(value);
  }

  public static void writeSimpleData(IDataStream stream, int tag, String value) {
    stream.writeInt(tag);
    stream.writeString(value == null ? "" : value);
  }

  public static void writeSimpleData(IDataStream stream, int tag, double[] value) {
    stream.writeInt(tag);
    stream.writeDoubles(value);
  }

  public static void writeSimpleData(IDataStream stream, int tag, boolean[] value) {
    stream.writeInt(tag);
    for(int i = 0; i < value.length; i++)
      stream.writeBoolean(value[i]);
  }
}
