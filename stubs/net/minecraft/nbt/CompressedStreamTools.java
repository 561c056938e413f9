// Stand-in for Minecraft 1.7.10's CompressedStreamTools (the host): only what this project calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Binary NBT: the root compound as type byte, empty name and payload. Payloads: numbers as such,
 * strings as UTF, int arrays as count and ints, lists as element type, count and payloads, compounds as (type, name, payload)
 * entries closed by a 0 byte.
 */
public class CompressedStreamTools {
    /** readCompressed (gzip) */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        // Nothing here closes the stream after reading, unlike the host's readCompressed, which
        // closes it in a finally block, so the given input stays open after this returns.
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        return func_74794_a(data);
    }

    /** writeCompressed (gzip) */
    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
        func_74800_a(tag, data);
        data.close();
    }

    /** write */
    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        write(tag, out);
    }

    /** read */
    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
        in.readUTF();
        return (NBTTagCompound) read(10, in);
    }

    private static void write(NBTBase tag, DataOutput out) throws IOException {
        switch (tag.func_74732_a()) {
            case 1: out.writeByte(((NBTTagNumber) tag).value.byteValue()); break;
            case 2: out.writeShort(((NBTTagNumber) tag).value.shortValue()); break;
            case 3: out.writeInt(((NBTTagNumber) tag).value.intValue()); break;
            case 4: out.writeLong(((NBTTagNumber) tag).value.longValue()); break;
            case 5: out.writeFloat(((NBTTagNumber) tag).value.floatValue()); break;
            case 6: out.writeDouble(((NBTTagNumber) tag).value.doubleValue()); break;
            case 8: out.writeUTF(((NBTTagString) tag).value); break;
            case 11:
                int[] ints = ((NBTTagIntArray) tag).value;
                out.writeInt(ints.length);
                for (int i : ints) out.writeInt(i);
                break;
            case 9:
                NBTTagList list = (NBTTagList) tag;
                out.writeByte(list.type);
                out.writeInt(list.tags.size());
                for (NBTBase t : list.tags) write(t, out);
                break;
            default:
                for (Map.Entry<String, NBTBase> e : ((NBTTagCompound) tag).tags.entrySet()) {
                    out.writeByte(e.getValue().func_74732_a());
                    out.writeUTF(e.getKey());
                    write(e.getValue(), out);
                }
                out.writeByte(0);
        }
    }

    private static NBTBase read(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NBTTagNumber(1, in.readByte());
            case 2: return new NBTTagNumber(2, in.readShort());
            case 3: return new NBTTagNumber(3, in.readInt());
            case 4: return new NBTTagNumber(4, in.readLong());
            case 5: return new NBTTagNumber(5, in.readFloat());
            case 6: return new NBTTagNumber(6, in.readDouble());
            case 8: return new NBTTagString(in.readUTF());
            case 11:
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return new NBTTagIntArray(ints);
            case 9:
                NBTTagList list = new NBTTagList();
                list.type = in.readByte();
                for (int n = in.readInt(); n > 0; n--) list.tags.add(read(list.type, in));
                return list;
            case 10:
                NBTTagCompound c = new NBTTagCompound();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String name = in.readUTF();
                    c.tags.put(name, read(t, in));
                }
                return c;
            // Type 7, the byte array tag, has no case, so reading one throws here, unlike the
            // host, which reads byte array tags.
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
