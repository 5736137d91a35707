/*
 * Reads one contour item record, choosing the item class by the record's opening tag: 10000 for
 * an arc, 20000 for a polyline. Null, with the stream where it was, for anything else.
 */
package JalviLor;

import com.ms.wfc.io.IByteStream;
import com.ms.wfc.io.IDataStream;

public class JalviLorReader {
  public static ContItem readItem(IDataStream stream) {
    long pos = ((IByteStream)stream).getPosition();
    int tag = stream.readInt();
    ((IByteStream)stream).setPosition(pos);
    ContItem item;
    if(tag == 10000)
      item = new Arc();
    else if(tag == 20000)
      item = new PolyLine();
    else
      return null;
    return item.readItem(stream) ? item : null;
  }
}
