/*
 * Defines one wire message with three fields: a UTF-8 string numbered 1, another string numbered 2
 * and an unsigned 32-bit integer numbered 3. It also holds the file-level descriptor that
 * reflection uses. Bytes enter through PARSER, which runs the private stream constructor of the
 * immutable message. Values set on a Builder become a message through buildPartial, and a message
 * turns back into bytes through writeTo, which skips fields that hold their default. Each string
 * field is held as either a String or a ByteString, and the getters convert between the two and
 * cache the result. The outer static block must finish before getDescriptor or the field accessor
 * table is used.
 */
package de.prinonor.powerfolder.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Only holds the message type, its builder and its descriptors; the private constructor stops
 * anyone creating an instance.
 */
public final class PermissionRemoveReplyProto
{
	private PermissionRemoveReplyProto()
	{
	}

	/**
	 * The message declares no extensions, so there is nothing to register.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry)
	{
	}

	public static void registerAllExtensions(ExtensionRegistry registry)
	{
		// The cast selects the lite overload, which does nothing, so both overloads have the same
		// effect.
		registerAllExtensions((ExtensionRegistryLite)registry);
	}

	/**
	 * Read-only view shared by the message and its Builder, so code that only reads fields can
	 * accept either one.
	 */
	public interface PermissionRemoveReplyOrBuilder
		extends MessageOrBuilder
	{
		/**
		 * <code>string clazzName = 1;</code>
		 */
		java.lang.String getClazzName();
		/**
		 * <code>string clazzName = 1;</code>
		 */
		ByteString getClazzNameBytes();

		/**
		 * <code>string replyCode = 2;</code>
		 */
		java.lang.String getReplyCode();
		/**
		 * <code>string replyCode = 2;</code>
		 */
		ByteString getReplyCodeBytes();

		/**
		 * <code>uint32 replyStatusCode = 3;</code>
		 */
		int getReplyStatusCode();
	}
	/**
	 * Protobuf type {@code PermissionRemoveReply}
	 */
	public static final class PermissionRemoveReply
		extends GeneratedMessageV3
		implements PermissionRemoveReplyOrBuilder
	{
	// Use PermissionRemoveReply.newBuilder() to construct.
	private PermissionRemoveReply(GeneratedMessageV3.Builder<?> builder)
	{
		// The base class takes the builder's unknown fields; buildPartial copies the three field
		// values afterwards.
		super(builder);
	}
	private PermissionRemoveReply()
	{
		// replyStatusCode_ keeps the Java default of 0, so a message built here has every field at
		// its default and serializes to zero bytes.
		clazzName_ = "";
		replyCode_ = "";
	}

	@Override
	public final UnknownFieldSet getUnknownFields()
	{
		return this.unknownFields;
	}
	private PermissionRemoveReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
	{
		this();
		// A null registry is rejected before any byte is read.
		if (extensionRegistry == null)
		{
			throw new NullPointerException();
		}
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try
		{
			boolean done = false;
			while (!done)
			{
				// A tag is the field number shifted left by three, ORed with the wire type;
				// readTag returns 0 at the end of input, which ends the loop.
				int tag = input.readTag();
				switch (tag)
				{
					case 0 :
						done = true;
						break;
					default:
						{
							// Tags this message does not know are stored in unknownFields so they
							// are written out again; a false return (end-group tag) stops parsing.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					// 10 = (1 << 3) | 2, a length-delimited field 1. A field that appears twice
					// keeps the last value read.
					case 10:
						{
							// readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
							// that are not valid UTF-8, so a parsed string field always decodes.
							String s = input.readStringRequireUtf8();

							clazzName_ = s;
							break;
						}
					// 18 = (2 << 3) | 2, a length-delimited field 2.
					case 18:
						{
							String s = input.readStringRequireUtf8();

							replyCode_ = s;
							break;
						}
					// 24 = (3 << 3) | 0, a varint field 3.
					case 24:
						{

							// The unsigned value is held in a signed int, so values above
							// 2147483647 read back as negative numbers.
							replyStatusCode_ = input.readUInt32();
							break;
						}
				}
			}
		}
		catch (InvalidProtocolBufferException e)
		{
			// The partly filled message is attached so Builder.mergeFrom can keep the fields read
			// before the error.
			throw e.setUnfinishedMessage(this);
		}
		catch (IOException e)
		{
			// Any other IOException is wrapped so callers see a single exception type, also
			// carrying the partial message.
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		}
		finally
		{
			// Runs on success and on failure, so an unfinished message still has a usable
			// unknown-field set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}
	public static final Descriptors.Descriptor getDescriptor()
	{
		return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.internal_static_PermissionRemoveReply_descriptor;
	}

	protected FieldAccessorTable internalGetFieldAccessorTable()
	{
		return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.internal_static_PermissionRemoveReply_fieldAccessorTable.ensureFieldAccessorsInitialized(de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.class, de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.Builder.class);
	}

	private static final long serialVersionUID = 0L;
	public static final int CLAZZNAME_FIELD_NUMBER = 1;
	/**
	 * Holds either a String or a ByteString; the two getters below swap which form is stored and
	 * cache it.
	 */
	private volatile Object clazzName_;
	/**
	 * <code>string clazzName = 1;</code>
	 */
	public String getClazzName()
	{
		// The first call after parsing decodes the bytes and stores the String, so later calls
		// return it without decoding again.
		Object ref = clazzName_;
		if (ref instanceof String)
		{
			return (String)ref;
		}
		else
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			clazzName_ = s;
			return s;
		}
	}

	/**
	 * <code>string clazzName = 1;</code>
	 */
	public ByteString getClazzNameBytes()
	{
		Object ref = clazzName_;
		if (ref instanceof String)
		{
			// The encoding is cached, and writeTo and getSerializedSize both call this, so
			// encoding happens once per message.
			ByteString b = ByteString.copyFromUtf8((String)ref);
			clazzName_ = b;
			return b;
		}
		else
		{
			return (ByteString)ref;
		}
	}

	public static final int REPLYCODE_FIELD_NUMBER = 2;
	private volatile Object replyCode_;
	/**
	 * <code>string replyCode = 2;</code>
	 */
	public String getReplyCode()
	{
		Object ref = replyCode_;
		if (ref instanceof String)
		{
			return (String)ref;
		}
		else
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			replyCode_ = s;
			return s;
		}
	}

	/**
	 * <code>string replyCode = 2;</code>
	 */
	public ByteString getReplyCodeBytes()
	{
		Object ref = replyCode_;
		if (ref instanceof String)
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			replyCode_ = b;
			return b;
		}
		else
		{
			return (ByteString)ref;
		}
	}

	public static final int REPLYSTATUSCODE_FIELD_NUMBER = 3;
	private int replyStatusCode_;
	/**
	 * <code>uint32 replyStatusCode = 3;</code>
	 */
	public int getReplyStatusCode()
	{
		return replyStatusCode_;
	}

	/**
	 * -1 means not yet checked, 1 true, 0 false; no field is required, so the check always settles
	 * on 1.
	 */
	private byte memoizedIsInitialized = -1;
	public final boolean isInitialized()
	{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output)
		throws IOException
	{
		// Empty strings and zero are the defaults and are left out of the output; a reader sees
		// the default for any missing field.
		if (!getClazzNameBytes().isEmpty())
		{
			GeneratedMessageV3.writeString(output, 1, clazzName_);
		}
		if (!getReplyCodeBytes().isEmpty())
		{
			GeneratedMessageV3.writeString(output, 2, replyCode_);
		}
		if (replyStatusCode_ != 0)
		{
			output.writeUInt32(3, replyStatusCode_);
		}
		// Unknown fields are written after the known ones, so fields read from a newer sender
		// survive a round trip.
		unknownFields.writeTo(output);
	}

	public int getSerializedSize()
	{
		// -1 means not yet computed; the message cannot change, so the cached size stays correct.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		// Example: clazzName "Ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
		// replyStatusCode 300 costs 1 tag byte plus the 2-byte varint 0xAC 0x02, so 3; with the
		// other string empty and no unknown fields the size is 7.
		if (!getClazzNameBytes().isEmpty())
		{
			size += GeneratedMessageV3.computeStringSize(1, clazzName_);
		}
		if (!getReplyCodeBytes().isEmpty())
		{
			size += GeneratedMessageV3.computeStringSize(2, replyCode_);
		}
		if (replyStatusCode_ != 0)
		{
			size += CodedOutputStream.computeUInt32Size(3, replyStatusCode_);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply))
		{
			// Any other type goes to the base class comparison, which works through reflection.
			return super.equals(obj);
		}
		de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply other = (de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply)obj;

		boolean result = true;
		// Decoded strings are compared, so two messages match whether their fields are held as
		// String or ByteString.
		result = result && getClazzName().equals(other.getClazzName());
		result = result && getReplyCode().equals(other.getReplyCode());
		result = result && (getReplyStatusCode()
																								== other.getReplyStatusCode());
		result = result && unknownFields.equals(other.unknownFields);
		return result;
	}

	@Override
	public int hashCode()
	{
		// 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0)
		{
			return memoizedHashCode;
		}
		// Mixes the descriptor, each field number with its value, and then the unknown fields, the
		// same data equals compares, so equal messages hash alike.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + CLAZZNAME_FIELD_NUMBER;
		hash = (53 * hash) + getClazzName().hashCode();
		hash = (37 * hash) + REPLYCODE_FIELD_NUMBER;
		hash = (53 * hash) + getReplyCode().hashCode();
		hash = (37 * hash) + REPLYSTATUSCODE_FIELD_NUMBER;
		hash = (53 * hash) + getReplyStatusCode();
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			ByteBuffer data)
		throws InvalidProtocolBufferException
	{
		// Each overload goes through PARSER, which also rejects a result that is not initialized;
		// here that never happens.
		return PARSER.parseFrom(data);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(ByteString data)
		throws InvalidProtocolBufferException
	{
		return PARSER.parseFrom(data);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(byte[] data)
		throws InvalidProtocolBufferException
	{
		return PARSER.parseFrom(data);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(InputStream input)
		throws IOException
	{
		// Stream overloads use parseWithIOException, so a read failure reaches the caller as the
		// IOException itself.
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseDelimitedFrom(InputStream input)
		throws IOException
	{
		// Reads a varint length prefix first and then only that many bytes, so several messages
		// can follow one another in one stream.
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(CodedInputStream input)
		throws IOException
	{
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public Builder newBuilderForType()
	{
		return newBuilder();
	}
	public static Builder newBuilder()
	{
		// Every new builder starts from the default instance, so all fields begin empty or zero.
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply prototype)
	{
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	public Builder toBuilder()
	{
		// The default instance has nothing to copy, so it gets a fresh Builder without a merge.
		return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
	}

	protected Builder newBuilderForType(BuilderParent parent)
	{
		// The parent is told through onChanged when this builder changes, for use when the message
		// is nested.
		Builder builder = new Builder(parent);
		return builder;
	}
	/**
	 * Protobuf type {@code PermissionRemoveReply}
	 */
	public static final class Builder
		extends GeneratedMessageV3.Builder<Builder>
		implements PermissionRemoveReplyOrBuilder
	{
		public static final Descriptors.Descriptor getDescriptor()
		{
			return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.internal_static_PermissionRemoveReply_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable()
		{
			// The table is filled on first use; both the message and builder classes are passed so
			// reflection can find getters and setters on each.
			return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.internal_static_PermissionRemoveReply_fieldAccessorTable.ensureFieldAccessorsInitialized(de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.class, de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.Builder.class);
		}

		// Construct using de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.newBuilder()
		private Builder()
		{
			maybeForceBuilderInitialization();
		}

		private Builder(BuilderParent parent)
		{
			super(parent);
			maybeForceBuilderInitialization();
		}
		private void maybeForceBuilderInitialization()
		{
			if (de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.alwaysUseFieldBuilders)
			{
			}
		}
		public Builder clear()
		{
			// The base call clears unknown fields; the lines after reset the three fields to their
			// defaults.
			super.clear();
			clazzName_ = "";

			replyCode_ = "";

			replyStatusCode_ = 0;

			return this;
		}

		public Descriptors.Descriptor getDescriptorForType()
		{
			return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.internal_static_PermissionRemoveReply_descriptor;
		}

		public de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply getDefaultInstanceForType()
		{
			return de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.getDefaultInstance();
		}

		public de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply build()
		{
			de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply result = buildPartial();
			// isInitialized is always true for this type, so build gives the same result as
			// buildPartial.
			if (!result.isInitialized())
			{
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		public de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply buildPartial()
		{
			// Field references are copied as they are, String or ByteString, with no re-encoding.
			de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply result = new de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply(this);
			result.clazzName_ = clazzName_;
			result.replyCode_ = replyCode_;
			result.replyStatusCode_ = replyStatusCode_;
			onBuilt();
			return result;
		}

		public Builder clone()
		{
			return (Builder)super.clone();
		}
		public Builder setField(Descriptors.FieldDescriptor field, Object value)
		{
			return (Builder)super.setField(field, value);
		}
		public Builder clearField(Descriptors.FieldDescriptor field)
		{
			return (Builder)super.clearField(field);
		}
		public Builder clearOneof(Descriptors.OneofDescriptor oneof)
		{
			return (Builder)super.clearOneof(oneof);
		}
		public Builder setRepeatedField(
				Descriptors.FieldDescriptor field,
				int index, Object value)
		{
			return (Builder)super.setRepeatedField(field, index, value);
		}
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value)
		{
			return (Builder)super.addRepeatedField(field, value);
		}
		public Builder mergeFrom(Message other)
		{
			// A message of this exact type takes the typed merge; any other goes through the base
			// class, field by field.
			if (other instanceof de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply)
			{
				return mergeFrom((de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply)other);
			}
			else
			{
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply other)
		{
			// Merging the default instance changes nothing. Otherwise non-empty strings and a
			// non-zero status overwrite this builder's values, while empty or zero ones leave
			// them: a builder holding status 5 keeps 5 when merged with status 0.
			if (other == de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply.getDefaultInstance()) return this;
			if (!other.getClazzName().isEmpty())
			{
				clazzName_ = other.clazzName_;
				onChanged();
			}
			if (!other.getReplyCode().isEmpty())
			{
				replyCode_ = other.replyCode_;
				onChanged();
			}
			if (other.getReplyStatusCode() != 0)
			{
				setReplyStatusCode(other.getReplyStatusCode());
			}
			// Unknown fields from both sides are combined, not replaced.
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		public final boolean isInitialized()
		{
			return true;
		}

		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
			throws IOException
		{
			de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply parsedMessage = null;
			try
			{
				// Parsing builds a complete message first; the finally block merges it into this
				// builder field by field.
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			}
			catch (InvalidProtocolBufferException e)
			{
				// On failure the partial message is still merged in the finally block before the
				// exception leaves, so fields read before the error are kept.
				parsedMessage = (de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply)e.getUnfinishedMessage();
				// If the error came from an IOException, that exception is thrown instead of the
				// protobuf wrapper.
				throw e.unwrapIOException();
			}
			finally
			{
				if (parsedMessage != null)
				{
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Same String-or-ByteString storage as the message field, starting at the empty-string
		 * default.
		 */
		private Object clazzName_ = "";
		/**
		 * <code>string clazzName = 1;</code>
		 */
		public String getClazzName()
		{
			Object ref = clazzName_;
			if (!(ref instanceof String))
			{
				ByteString bs = (ByteString)ref;
				String s = bs.toStringUtf8();
				clazzName_ = s;
				return s;
			}
			else
			{
				return (String)ref;
			}
		}

		/**
		 * <code>string clazzName = 1;</code>
		 */
		public ByteString getClazzNameBytes()
		{
			Object ref = clazzName_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String)ref);
				clazzName_ = b;
				return b;
			}
			else
			{
				return (ByteString)ref;
			}
		}

		/**
		 * <code>string clazzName = 1;</code>
		 */
		public Builder setClazzName(String value)
		{
			// Null is rejected; clearClazzName is the way to reset the field.
			if (value == null)
			{
				throw new NullPointerException();
			}

			clazzName_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string clazzName = 1;</code>
		 */
		public Builder clearClazzName()
		{

			// Resets to the default instance's value, the empty string.
			clazzName_ = getDefaultInstance().getClazzName();
			onChanged();
			return this;
		}

		/**
		 * <code>string clazzName = 1;</code>
		 */
		public Builder setClazzNameBytes(ByteString value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			// Bytes that are not valid UTF-8 are rejected here, so getClazzName can always decode
			// what is stored.
			checkByteStringIsUtf8(value);

			clazzName_ = value;
			onChanged();
			return this;
		}

		private Object replyCode_ = "";
		/**
		 * <code>string replyCode = 2;</code>
		 */
		public String getReplyCode()
		{
			Object ref = replyCode_;
			if (!(ref instanceof String))
			{
				ByteString bs = (ByteString)ref;
				String s = bs.toStringUtf8();
				replyCode_ = s;
				return s;
			}
			else
			{
				return (String)ref;
			}
		}

		/**
		 * <code>string replyCode = 2;</code>
		 */
		public ByteString getReplyCodeBytes()
		{
			Object ref = replyCode_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String)ref);
				replyCode_ = b;
				return b;
			}
			else
			{
				return (ByteString)ref;
			}
		}

		/**
		 * <code>string replyCode = 2;</code>
		 */
		public Builder setReplyCode(String value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}

			replyCode_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string replyCode = 2;</code>
		 */
		public Builder clearReplyCode()
		{

			// Resets to the default instance's value, the empty string.
			replyCode_ = getDefaultInstance().getReplyCode();
			onChanged();
			return this;
		}

		/**
		 * <code>string replyCode = 2;</code>
		 */
		public Builder setReplyCodeBytes(ByteString value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			// Bytes that are not valid UTF-8 are rejected here, as for clazzName.
			checkByteStringIsUtf8(value);

			replyCode_ = value;
			onChanged();
			return this;
		}

		private int replyStatusCode_;
		/**
		 * <code>uint32 replyStatusCode = 3;</code>
		 */
		public int getReplyStatusCode()
		{
			return replyStatusCode_;
		}

		/**
		 * <code>uint32 replyStatusCode = 3;</code>
		 */
		public Builder setReplyStatusCode(int value)
		{

			// Any int is accepted; a negative value is written as its unsigned 32-bit form and
			// reads back as the same int.
			replyStatusCode_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>uint32 replyStatusCode = 3;</code>
		 */
		public Builder clearReplyStatusCode()
		{

			// Zero is the default, so after this the field is left out of the serialized output.
			replyStatusCode_ = 0;
			onChanged();
			return this;
		}

		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields)
		{
			return super.setUnknownFields(unknownFields);
		}

		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields)
		{
			return super.mergeUnknownFields(unknownFields);
		}

		// @@protoc_insertion_point(builder_scope:PermissionRemoveReply)
	}

	// @@protoc_insertion_point(class_scope:PermissionRemoveReply)
	private static final de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply DEFAULT_INSTANCE;
	/**
	 * Built with the no-argument constructor, so every field holds its default; newBuilder and
	 * mergeFrom compare against this object.
	 */
	static
	{
		DEFAULT_INSTANCE = new de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply();
	}

	public static de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * parsePartialFrom just runs the stream constructor; the parseFrom methods inherited from
	 * AbstractParser add the initialization check and the handling of the input type.
	 */
	private static final Parser<PermissionRemoveReply>
		PARSER = new com.google.protobuf.AbstractParser<PermissionRemoveReply>()
	{
		public PermissionRemoveReply parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
		{
			return new PermissionRemoveReply(input, extensionRegistry);
		}
	};

	public static Parser<PermissionRemoveReply> parser()
	{
		return PARSER;
	}

	public Parser<PermissionRemoveReply> getParserForType()
	{
		return PARSER;
	}

	public de.prinonor.powerfolder.protocol.PermissionRemoveReplyProto.PermissionRemoveReply getDefaultInstanceForType()
	{
		return DEFAULT_INSTANCE;
	}

	}

	/**
	 * Both are assigned once in the outer static block, which must run before any message or
	 * builder uses them.
	 */
	private static final Descriptors.Descriptor
		internal_static_PermissionRemoveReply_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable
		internal_static_PermissionRemoveReply_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}
	private static Descriptors.FileDescriptor descriptor;
	static
	{
		// Serialized descriptor data for the file, fed as it is to the descriptor builder below.
		String[] descriptorData = new String[] { "\n PermissionRemoveReplyProto.proto\"V"
																						+ "\n\025PermissionRemoveReply\022\021\n\tclazzName\030\001 \001"
																						+ "(\t\022\021\n\treplyCode\030\002 \001(\t\022\027\n\017replyStatusCo"
																						+ "de\030\003 \001(\rB \n\036de.dal33t.powerfolder.protoco"
																						+ "lb\006proto3" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
		{
			// Stores the built root so getDescriptor can return it; returning null means no
			// extensions are registered.
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
			{
				descriptor = root;
				return null;
			}
		};
		// The file has no dependencies, so the dependency array is empty; the call runs the
		// assigner, which sets descriptor.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
		// The file declares a single message type, which is at index 0.
		internal_static_PermissionRemoveReply_descriptor =
			getDescriptor().getMessageTypes().get(0);
		// The names in camel case are used by reflection to find each field's getter and setter
		// methods on the message and the builder.
		internal_static_PermissionRemoveReply_fieldAccessorTable =
			new GeneratedMessageV3.FieldAccessorTable(
				internal_static_PermissionRemoveReply_descriptor,
				new String[] { "ClazzName", "ReplyCode", "ReplyStatusCode", });
	}

	// @@protoc_insertion_point(outer_class_scope)
}
