/*
 * Defines a wire message carrying two text fields and one unsigned 32-bit number, with a builder
 * and a parser, on the protobuf runtime. Incoming bytes pass through PARSER into the private
 * stream constructor, which reads tagged fields until end of input and keeps any it does not
 * recognize. Outgoing data goes through writeTo, which leaves out every field still at its default
 * value. Builders collect values, and buildPartial copies them into a new immutable message. The
 * static block at the end builds the file descriptor and the field accessor table that the
 * reflective methods depend on; it runs when the class is loaded, before any descriptor lookup.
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
 * Holder class that cannot be instantiated; it owns only the static descriptor state and the
 * nested message types.
 */
public final class CreateAccountReplyProto {
  private CreateAccountReplyProto() {}
  /**
   * The schema declares no extensions, so registering them does nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Overload for full registries; it delegates to the lite overload, which is empty.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only accessors shared by the immutable message and its builder, so callers can read
   * either one through the same type.
   */
  public interface CreateAccountReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CreateAccountReply)
      MessageOrBuilder {

    /**
     * <code>optional string clazzName = 1;</code>
     */
    String getClazzName();
    /**
     * <code>optional string clazzName = 1;</code>
     */
    ByteString
    getClazzNameBytes();

    /**
     * <code>optional string replyCode = 2;</code>
     */
    String getReplyCode();
    /**
     * <code>optional string replyCode = 2;</code>
     */
    ByteString
    getReplyCodeBytes();

    /**
     * <code>optional uint32 replyStatusCode = 3;</code>
     */
    int getReplyStatusCode();
  }
  /**
   * Protobuf type {@code CreateAccountReply}
   */
  public  static final class CreateAccountReply extends
          GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:CreateAccountReply)
      CreateAccountReplyOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use CreateAccountReply.newBuilder() to construct.
    private CreateAccountReply(GeneratedMessageV3.Builder<?> builder) {
      // Builder path; the field values are copied in afterwards by buildPartial, not here.
      super(builder);
    }
    /**
     * Sets both strings to empty so the getters never return null; replyStatusCode_ keeps its int
     * default of 0. Used by DEFAULT_INSTANCE and, through this(), by the parsing constructor.
     */
    private CreateAccountReply() {
      clazzName_ = "";
      replyCode_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private CreateAccountReply(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, or at the end of a length-limited stream, which
          // ends the loop.
          int tag = input.readTag();
          // A tag is the field number shifted left by three, ORed with the wire type: 10 =
          // (1<<3)|2 is field 1 length-delimited, 18 = (2<<3)|2 is field 2, and 24 = (3<<3)|0 is
          // field 3 as a varint.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are copied into unknownFields; parseUnknownField returns false
              // on an end-group tag, which stops the loop.
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8, as proto3
              // requires for string fields.
              String s = input.readStringRequireUtf8();

              // If the same field appears more than once, each occurrence overwrites the earlier
              // one, so the last value wins.
              clazzName_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              replyCode_ = s;
              break;
            }
            case 24: {

              // Read as an unsigned varint into a signed int, so values above Integer.MAX_VALUE
              // become negative; for example 4294967295 is stored as -1.
              replyStatusCode_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can recover the
        // fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O error is wrapped the same way, so callers handle a single exception type.
        throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so unknownFields is always set, even on a partly
        // parsed message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      return CreateAccountReplyProto.internal_static_CreateAccountReply_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      // The first call binds the accessor names to methods of the message and builder classes by
      // reflection; later calls return at once.
      return CreateAccountReplyProto.internal_static_CreateAccountReply_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CreateAccountReply.class, Builder.class);
    }

    public static final int CLAZZNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so that the converted form, cached by
     * a getter, becomes visible to other threads.
     */
    private volatile Object clazzName_;
    /**
     * <code>optional string clazzName = 1;</code>
     */
    public String getClazzName() {
      // The field is read once into a local variable, so the type check and the cast use the same
      // reference even if another thread swaps the cached form.
      Object ref = clazzName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded text, so later calls skip the UTF-8 decoding.
        clazzName_ = s;
        return s;
      }
    }
    /**
     * <code>optional string clazzName = 1;</code>
     */
    public ByteString
    getClazzNameBytes() {
      Object ref = clazzName_;
      if (ref instanceof String) {
        // Caches the encoded bytes, so writeTo and getSerializedSize, which both call this method,
        // do not re-encode the string each time.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        clazzName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REPLYCODE_FIELD_NUMBER = 2;
    private volatile Object replyCode_;
    /**
     * <code>optional string replyCode = 2;</code>
     */
    public String getReplyCode() {
      // Same lazy String/ByteString caching as getClazzName, applied to field 2.
      Object ref = replyCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        replyCode_ = s;
        return s;
      }
    }
    /**
     * <code>optional string replyCode = 2;</code>
     */
    public ByteString
    getReplyCodeBytes() {
      // Same byte caching as getClazzNameBytes, applied to field 2.
      Object ref = replyCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        replyCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REPLYSTATUSCODE_FIELD_NUMBER = 3;
    /**
     * Stored as a signed int but treated as unsigned on the wire; see the parsing constructor.
     */
    private int replyStatusCode_;
    /**
     * <code>optional uint32 replyStatusCode = 3;</code>
     */
    public int getReplyStatusCode() {
      return replyStatusCode_;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. The message has no required
     * fields, so the first call always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // A string equal to the empty default is not written at all, so a receiver cannot tell an
      // empty string from an unset field.
      if (!getClazzNameBytes().isEmpty()) {
        // writeString accepts the field in whichever form it currently holds, String or
        // ByteString.
        GeneratedMessageV3.writeString(output, 1, clazzName_);
      }
      if (!getReplyCodeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, replyCode_);
      }
      // A status of 0 is the default and is omitted in the same way.
      if (replyStatusCode_ != 0) {
        output.writeUInt32(3, replyStatusCode_);
      }
      // Unknown fields are written after the known ones, so data from fields this schema does not
      // know survives a parse and re-serialize round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed; the message is immutable, so the cached size stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getClazzNameBytes().isEmpty()) {
        // Includes the tag and the length prefix: clazzName "abc" costs 1 tag byte + 1 length byte
        // + 3 = 5 bytes.
        size += GeneratedMessageV3.computeStringSize(1, clazzName_);
      }
      if (!getReplyCodeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, replyCode_);
      }
      if (replyStatusCode_ != 0) {
        // For example, a status of 200 costs 1 tag byte + 2 varint bytes = 3.
        size += CodedOutputStream.computeUInt32Size(3, replyStatusCode_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CreateAccountReply)) {
        // An object of another type is handed to the base class's generic comparison.
        return super.equals(obj);
      }
      CreateAccountReply other = (CreateAccountReply) obj;

      boolean result = true;
      // Fields are compared by their text, not by how they are stored, so a String-held and a
      // ByteString-held value with the same text are equal.
      result = result && getClazzName()
          .equals(other.getClazzName());
      result = result && getReplyCode()
          .equals(other.getReplyCode());
      result = result && (getReplyStatusCode()
          == other.getReplyStatusCode());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that really is 0 is simply recomputed, with the same
      // result, on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor keeps different message types with the same values apart, and
      // mixing in each field number makes values swapped between fields hash differently.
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

    public static CreateAccountReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      // Every parseFrom overload ends in PARSER. The byte-based overloads throw
      // InvalidProtocolBufferException, and the stream-based ones throw IOException.
      return PARSER.parseFrom(data);
    }
    public static CreateAccountReply parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CreateAccountReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CreateAccountReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CreateAccountReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CreateAccountReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CreateAccountReply parseFrom(InputStream input)
            throws IOException {
      // parseWithIOException unwraps the IOException carried inside an
      // InvalidProtocolBufferException, so stream errors reach the caller in their own type.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CreateAccountReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CreateAccountReply parseDelimitedFrom(InputStream input)
            throws IOException {
      // Reads a varint length prefix, then exactly that many bytes, so several messages can share
      // one stream. It returns null if the stream ends before a prefix.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CreateAccountReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CreateAccountReply parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CreateAccountReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CreateAccountReply.Builder newBuilderForType() { return newBuilder(); }
    public static CreateAccountReply.Builder newBuilder() {
      // The default instance's toBuilder takes its shortcut and returns an empty builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static CreateAccountReply.Builder newBuilder(CreateAccountReply prototype) {
      // Starts empty and merges the prototype; fields the prototype holds at their default values
      // stay default.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public CreateAccountReply.Builder toBuilder() {
      // Skips merging when this is the default instance, since all of its fields are defaults.
      return this == DEFAULT_INSTANCE
          ? new CreateAccountReply.Builder() : new CreateAccountReply.Builder().mergeFrom(this);
    }

    @Override
    protected CreateAccountReply.Builder newBuilderForType(
            BuilderParent parent) {
      // A builder with a parent reports each change to that parent, for use when it is nested
      // inside another builder.
      CreateAccountReply.Builder builder = new CreateAccountReply.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code CreateAccountReply}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:CreateAccountReply)
        CreateAccountReplyOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return CreateAccountReplyProto.internal_static_CreateAccountReply_descriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return CreateAccountReplyProto.internal_static_CreateAccountReply_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CreateAccountReply.class, CreateAccountReply.Builder.class);
      }

      // Construct using de.prinonor.powerfolder.protocol.CreateAccountReplyProto.CreateAccountReply.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear resets the unknown fields; each declared field is then reset to its default.
        super.clear();
        clazzName_ = "";

        replyCode_ = "";

        replyStatusCode_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return CreateAccountReplyProto.internal_static_CreateAccountReply_descriptor;
      }

      @Override
      public CreateAccountReply getDefaultInstanceForType() {
        return CreateAccountReply.getDefaultInstance();
      }

      @Override
      public CreateAccountReply build() {
        CreateAccountReply result = buildPartial();
        // With no required fields, isInitialized is always true here, so build never throws.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CreateAccountReply buildPartial() {
        // Copies the references, not the contents. Setters replace references rather than changing
        // them, so later builder changes do not reach the built message.
        CreateAccountReply result = new CreateAccountReply(this);
        result.clazzName_ = clazzName_;
        result.replyCode_ = replyCode_;
        result.replyStatusCode_ = replyStatusCode_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Messages of the same type take the typed merge; any other message is merged field by
        // field through descriptors.
        if (other instanceof CreateAccountReply) {
          return mergeFrom((CreateAccountReply)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(CreateAccountReply other) {
        // The default instance holds only defaults, so merging it would change nothing.
        if (other == CreateAccountReply.getDefaultInstance()) return this;
        // Only non-default values overwrite. If the builder holds replyCode "A" and the other
        // message's replyCode is "", the builder keeps "A".
        if (!other.getClazzName().isEmpty()) {
          // The raw field is copied in whichever form it holds, which avoids a conversion.
          clazzName_ = other.clazzName_;
          onChanged();
        }
        if (!other.getReplyCode().isEmpty()) {
          replyCode_ = other.replyCode_;
          onChanged();
        }
        if (other.getReplyStatusCode() != 0) {
          // Goes through the setter, which calls onChanged itself.
          setReplyStatusCode(other.getReplyStatusCode());
        }
        // Unknown fields are merged into the builder's own unknown fields, not replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        CreateAccountReply parsedMessage = null;
        try {
          // parsePartialFrom does not check isInitialized, so a partial message can come back.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the fields read before the error are still merged in the finally
          // block before the exception propagates, so the builder may be left partly updated.
          // unwrapIOException returns the underlying IOException if there is one.
          parsedMessage = (CreateAccountReply) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The builder's own copy, also held as either String or ByteString; unlike the message
       * field, it is not volatile.
       */
      private Object clazzName_ = "";
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public String getClazzName() {
        Object ref = clazzName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          clazzName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public ByteString
      getClazzNameBytes() {
        Object ref = clazzName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          clazzName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public Builder setClazzName(
              String value) {
        // Null is rejected. An empty string is accepted but is left out on write, just like an
        // unset field.
        if (value == null) {
    throw new NullPointerException();
  }
  
        clazzName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public Builder clearClazzName() {
        
        // Resets to the default instance's value, which is the empty string.
        clazzName_ = getDefaultInstance().getClazzName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public Builder setClazzNameBytes(
              ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException if the bytes are not valid UTF-8, so the stored value can
  // later be written as a string field.
  checkByteStringIsUtf8(value);
        
        clazzName_ = value;
        onChanged();
        return this;
      }

      private Object replyCode_ = "";
      /**
       * <code>optional string replyCode = 2;</code>
       */
      public String getReplyCode() {
        // Same lazy caching as the builder's getClazzName, applied to field 2.
        Object ref = replyCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          replyCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string replyCode = 2;</code>
       */
      public ByteString
      getReplyCodeBytes() {
        Object ref = replyCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          replyCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string replyCode = 2;</code>
       */
      public Builder setReplyCode(
              String value) {
        // Same rules as setClazzName: null throws and an empty string is omitted on write.
        if (value == null) {
    throw new NullPointerException();
  }
  
        replyCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string replyCode = 2;</code>
       */
      public Builder clearReplyCode() {
        
        replyCode_ = getDefaultInstance().getReplyCode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string replyCode = 2;</code>
       */
      public Builder setReplyCodeBytes(
              ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setClazzNameBytes.
  checkByteStringIsUtf8(value);
        
        replyCode_ = value;
        onChanged();
        return this;
      }

      private int replyStatusCode_;
      /**
       * <code>optional uint32 replyStatusCode = 3;</code>
       */
      public int getReplyStatusCode() {
        return replyStatusCode_;
      }
      /**
       * <code>optional uint32 replyStatusCode = 3;</code>
       */
      public Builder setReplyStatusCode(int value) {
        
        // Any int is accepted. A negative value goes out as a large unsigned one, for example -1
        // as 4294967295 in a 5-byte varint. Setting 0 makes the field be omitted.
        replyStatusCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 replyStatusCode = 3;</code>
       */
      public Builder clearReplyStatusCode() {
        
        // 0 is the default, so after clearing, the field is omitted on write.
        replyStatusCode_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        // Overridden only so the return type is this Builder.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      // @@protoc_insertion_point(builder_scope:CreateAccountReply)
    }

    // @@protoc_insertion_point(class_scope:CreateAccountReply)
    private static final CreateAccountReply DEFAULT_INSTANCE;
    static {
      // Built by the no-argument constructor: both strings empty and status 0. getDefaultInstance
      // returns it, and newBuilder starts from it.
      DEFAULT_INSTANCE = new CreateAccountReply();
    }

    public static CreateAccountReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * One stateless parser shared by every parseFrom route; each parse creates a fresh message
     * through the stream constructor.
     */
    private static final Parser<CreateAccountReply>
            PARSER = new AbstractParser<CreateAccountReply>() {
      @Override
      public CreateAccountReply parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new CreateAccountReply(input, extensionRegistry);
      }
    };

    public static Parser<CreateAccountReply> parser() {
      return PARSER;
    }

    @Override
    public Parser<CreateAccountReply> getParserForType() {
      return PARSER;
    }

    @Override
    public CreateAccountReply getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below and used by both getDescriptor methods of the message
   * and its builder.
   */
  private static final Descriptors.Descriptor
    internal_static_CreateAccountReply_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_CreateAccountReply_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned from inside the assigner callback, not directly in the static
   * block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema for this file in serialized form, split across concatenated literals. The tags
    // and the accessor names used in the code above must agree with it.
    String[] descriptorData = {
      "\n\035CreateAccountReplyProto.proto\"S\n\022Creat" +
      "eAccountReply\022\021\n\tclazzName\030\001 \001(\t\022\021\n\trepl" +
      "yCode\030\002 \001(\t\022\027\n\017replyStatusCode\030\003 \001(\rB \n\036d" +
      "e.dal33t.powerfolder.protocolb\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          // Stores the built root descriptor; returning null means there is no extension registry
          // to fill.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 is the first message type the schema declares; this class reads its descriptor from
    // here.
    internal_static_CreateAccountReply_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names in CamelCase are resolved by reflection to getClazzName, setClazzName and so
    // on; their order must match the order of the fields in the descriptor.
    internal_static_CreateAccountReply_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_CreateAccountReply_descriptor,
        new String[] { "ClazzName", "ReplyCode", "ReplyStatusCode", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
