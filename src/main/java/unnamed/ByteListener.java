/*
 * Callback that receives a single byte value.
 */
package unnamed;

public interface ByteListener
{
  void onByte(byte value);
}
