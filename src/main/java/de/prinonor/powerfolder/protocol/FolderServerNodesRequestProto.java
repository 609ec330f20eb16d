/*
 * Defines a message that carries a clazzName string, a requestCode string and a repeated list of
 * FolderInfo messages, together with its builder, parser and descriptor. The outer class's static
 * block builds the file descriptor on top of FolderInfoProto's descriptor, and both the message
 * and its Builder take their reflection table from it. Data enters in one of two ways: through the
 * Builder's setters and mergeFrom methods, ending in buildPartial, or through PARSER, which runs
 * the private stream-reading constructor. Built and parsed messages do not change afterwards.
 * writeTo and getSerializedSize turn them back into bytes, leaving out empty strings.
 */
package de.prinonor.powerfolder.protocol;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static descriptor state and the nested types; the private constructor prevents
 * instances.
 */
public final class FolderServerNodesRequestProto {
  /**
   * Descriptor of the single message type, taken at index 0 of the file descriptor's message list
   * in the static block.
   */
  private static final Descriptors.Descriptor
    internal_static_FolderServerNodesRequest_descriptor;
  /**
   * Reflection table that ties the three field names to accessors; its accessors are bound lazily
   * by ensureFieldAccessorsInitialized on first use.
   */
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_FolderServerNodesRequest_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Set by the assigner callback in the static block, so it is null only until
    // internalBuildGeneratedFileFrom has run.
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces that the library joins before reading;
    // the field numbers it declares must agree with the tags used by the parsing constructor and
    // writeTo.
    String[] descriptorData = {
      "\n#FolderServerNodesRequestProto.proto\032\025F" +
      "olderInfoProto.proto\"d\n\030FolderServerNode" +
      "sRequest\022\021\n\tclazzName\030\001 \001(\t\022\023\n\013requestCo" +
      "de\030\002 \001(\t\022 \n\013folderInfos\030\003 \003(\0132\013.FolderIn" +
      "foB \n\036de.dal33t.powerfolder.protocolb\006pr" +
      "oto3"
    };
    // Callback through which the library hands back the built FileDescriptor; storing it here is
    // what makes getDescriptor() non-null for the lines that follow. Returning null supplies no
    // extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // The build needs FolderInfoProto's descriptor as a dependency, because the folderInfos
    // field's type is resolved through it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          FolderInfoProto.getDescriptor(),
        }, assigner);
    // Must come after the build call, since getDescriptor() reads the field that the assigner has
    // just set.
    internal_static_FolderServerNodesRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are matched to the get/set method suffixes of the message and Builder, in
    // field-number order.
    internal_static_FolderServerNodesRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_FolderServerNodesRequest_descriptor,
        new String[] { "ClazzName", "RequestCode", "FolderInfos", });
    // Calling getDescriptor forces FolderInfoProto's static initialisation to have run by the time
    // this class is ready.
    FolderInfoProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
  private FolderServerNodesRequestProto() {}
  /**
   * No extensions are declared, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The cast selects the lite overload instead of recursing into this one.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view implemented by both the immutable message and its Builder, so code can accept
   * either.
   */
  public interface FolderServerNodesRequestOrBuilder extends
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
     * <code>optional string requestCode = 2;</code>
     */
    String getRequestCode();
    /**
     * <code>optional string requestCode = 2;</code>
     */
    ByteString
        getRequestCodeBytes();

    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    List<FolderInfoProto.FolderInfo> 
        getFolderInfosList();
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    FolderInfoProto.FolderInfo getFolderInfos(int index);
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    int getFolderInfosCount();
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    List<? extends FolderInfoProto.FolderInfoOrBuilder> 
        getFolderInfosOrBuilderList();
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    FolderInfoProto.FolderInfoOrBuilder getFolderInfosOrBuilder(
        int index);
  }
  /**
   * <pre>
   * message structure for sending FolderServer Nodes request
   * </pre>
   *
   * Protobuf type {@code FolderServerNodesRequest}
   */
  public  static final class FolderServerNodesRequest extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:FolderServerNodesRequest)
      FolderServerNodesRequestOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use FolderServerNodesRequest.newBuilder() to construct.
    private FolderServerNodesRequest(GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes the builder's unknown fields; the three declared fields are assigned
      // afterwards by buildPartial.
      super(builder);
    }
    /**
     * Sets the defaults of empty strings and an immutable empty list; used for DEFAULT_INSTANCE
     * and as the starting state for parsing.
     */
    private FolderServerNodesRequest() {
      clazzName_ = "";
      requestCode_ = "";
      folderInfos_ = Collections.emptyList();
    }

    /**
     * Unknown fields gathered during parsing or copied from a builder; writeTo writes them back
     * out after the known fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads fields until the stream ends or an end-group tag appears, keeping unrecognised fields
     * instead of failing on them.
     */
    private FolderServerNodesRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is refused before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x4 records that folderInfos_ has been replaced by a fresh ArrayList for this parse,
      // so the shared empty list from this() is never added to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each tag is the field number shifted left three bits plus wire type 2
          // (length-delimited): field 1 gives 1*8+2 = 10, field 2 gives 18 and field 3 gives 26.
          switch (tag) {
            // readTag returns 0 at the end of input, which ends a well-formed message.
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are stored so writeTo can emit them again; a false return, which
              // marks an end-group tag, stops the loop.
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Bytes that are not valid UTF-8 are rejected with InvalidProtocolBufferException;
              // if the field appears twice, the later value wins.
              String s = input.readStringRequireUtf8();

              clazzName_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              requestCode_ = s;
              break;
            }
            case 26: {
              // The list is allocated only on the first folderInfos element; later elements append
              // to it and keep their wire order.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                folderInfos_ = new ArrayList<FolderInfoProto.FolderInfo>();
                mutable_bitField0_ |= 0x00000004;
              }
              folderInfos_.add(
                  input.readMessage(FolderInfoProto.FolderInfo.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached so callers such as Builder.mergeFrom can still
        // merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so the constructor only ever throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even an unfinished message exposes an unmodifiable
        // list and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          folderInfos_ = Collections.unmodifiableList(folderInfos_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FolderServerNodesRequestProto.internal_static_FolderServerNodesRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflection accessors against this class and its
      // Builder the first time it is called.
      return FolderServerNodesRequestProto.internal_static_FolderServerNodesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FolderServerNodesRequest.class, FolderServerNodesRequest.Builder.class);
    }

    private int bitField0_;
    public static final int CLAZZNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters convert on demand and store the converted
     * form, and the field is volatile so a swapped-in conversion is published to other threads.
     */
    private volatile Object clazzName_;
    /**
     * <code>optional string clazzName = 1;</code>
     */
    public String getClazzName() {
      // Example: a parsed message stores a ByteString, so the first getClazzName() decodes it and
      // replaces the field, and later calls take the String branch.
      Object ref = clazzName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        clazzName_ = s;
        return s;
      }
    }
    /**
     * <code>optional string clazzName = 1;</code>
     */
    public ByteString
        getClazzNameBytes() {
      // The reverse case: a String set through the builder is encoded once here and the ByteString
      // is kept, which writeTo and getSerializedSize then reuse.
      Object ref = clazzName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        clazzName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REQUESTCODE_FIELD_NUMBER = 2;
    /**
     * Stored and converted in the same lazy String-or-ByteString way as clazzName_.
     */
    private volatile Object requestCode_;
    /**
     * <code>optional string requestCode = 2;</code>
     */
    public String getRequestCode() {
      Object ref = requestCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        requestCode_ = s;
        return s;
      }
    }
    /**
     * <code>optional string requestCode = 2;</code>
     */
    public ByteString
        getRequestCodeBytes() {
      Object ref = requestCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        requestCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FOLDERINFOS_FIELD_NUMBER = 3;
    /**
     * Not modifiable after construction, because parsing wraps it and buildPartial passes a frozen
     * or field-builder-built list; that is why the getters below hand it out without copying.
     */
    private List<FolderInfoProto.FolderInfo> folderInfos_;
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    public List<FolderInfoProto.FolderInfo> getFolderInfosList() {
      return folderInfos_;
    }
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    public List<? extends FolderInfoProto.FolderInfoOrBuilder> 
        getFolderInfosOrBuilderList() {
      // The same list serves as the OrBuilder view, since a FolderInfo is also a
      // FolderInfoOrBuilder.
      return folderInfos_;
    }
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    public int getFolderInfosCount() {
      return folderInfos_.size();
    }
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    public FolderInfoProto.FolderInfo getFolderInfos(int index) {
      // List.get throws IndexOutOfBoundsException for any index outside 0 to count-1.
      return folderInfos_.get(index);
    }
    /**
     * <code>repeated .FolderInfo folderInfos = 3;</code>
     */
    public FolderInfoProto.FolderInfoOrBuilder getFolderInfosOrBuilder(
        int index) {
      return folderInfos_.get(index);
    }

    /**
     * Cache for isInitialized, where -1 means not yet checked, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the first call stores 1 and returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in number order 1, 2, 3 and then the kept unknown fields; empty strings are
     * left out entirely and read back as empty.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Testing emptiness through getClazzNameBytes leaves a ByteString cached in clazzName_, so
      // writeString does not encode the text a second time.
      if (!getClazzNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, clazzName_);
      }
      if (!getRequestCodeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, requestCode_);
      }
      // Each FolderInfo is written as its own length-delimited record under field 3; an empty list
      // writes nothing.
      for (int i = 0; i < folderInfos_.size(); i++) {
        output.writeMessage(3, folderInfos_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Must count exactly what writeTo writes, using the same emptiness tests; the result is
      // cached in memoizedSize, where -1 means not computed, and the cache stays valid because a
      // built message does not change.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getClazzNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, clazzName_);
      }
      if (!getRequestCodeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, requestCode_);
      }
      for (int i = 0; i < folderInfos_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, folderInfos_.get(i));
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
      if (!(obj instanceof FolderServerNodesRequest)) {
        return super.equals(obj);
      }
      FolderServerNodesRequest other = (FolderServerNodesRequest) obj;

      boolean result = true;
      result = result && getClazzName()
          .equals(other.getClazzName());
      result = result && getRequestCode()
          .equals(other.getRequestCode());
      result = result && getFolderInfosList()
          .equals(other.getFolderInfosList());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // Cached in memoizedHashCode, with 0 meaning not yet computed, so a hash that works out to 0
      // is recalculated on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field mixes in its number and then its value, for example 37*h+1 and then 53*h plus
      // the hash of clazzName; folderInfos is mixed in only when non-empty.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CLAZZNAME_FIELD_NUMBER;
      hash = (53 * hash) + getClazzName().hashCode();
      hash = (37 * hash) + REQUESTCODE_FIELD_NUMBER;
      hash = (53 * hash) + getRequestCode().hashCode();
      if (getFolderInfosCount() > 0) {
        hash = (37 * hash) + FOLDERINFOS_FIELD_NUMBER;
        hash = (53 * hash) + getFolderInfosList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each byte-based overload hands its input to PARSER, which runs the stream-reading
     * constructor.
     */
    public static FolderServerNodesRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FolderServerNodesRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FolderServerNodesRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FolderServerNodesRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FolderServerNodesRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FolderServerNodesRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so an I/O error reaches the caller as
     * IOException rather than wrapped.
     */
    public static FolderServerNodesRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FolderServerNodesRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length and then parse exactly that many bytes, so
     * several messages can follow one another on one stream.
     */
    public static FolderServerNodesRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static FolderServerNodesRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FolderServerNodesRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FolderServerNodesRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public FolderServerNodesRequest.Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the no-merge branch, so this returns an empty Builder.
     */
    public static FolderServerNodesRequest.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-empty fields into the new builder through mergeFrom.
     */
    public static FolderServerNodesRequest.Builder newBuilder(FolderServerNodesRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public FolderServerNodesRequest.Builder toBuilder() {
      // The default instance holds nothing to copy, so the merge is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new FolderServerNodesRequest.Builder() : new FolderServerNodesRequest.Builder().mergeFrom(this);
    }

    @Override
    protected FolderServerNodesRequest.Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this message is nested inside another builder, which is told of changes through
      // onChanged.
      FolderServerNodesRequest.Builder builder = new FolderServerNodesRequest.Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * message structure for sending FolderServer Nodes request
     * </pre>
     *
     * Protobuf type {@code FolderServerNodesRequest}
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:FolderServerNodesRequest)
        FolderServerNodesRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return FolderServerNodesRequestProto.internal_static_FolderServerNodesRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FolderServerNodesRequestProto.internal_static_FolderServerNodesRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FolderServerNodesRequest.class, FolderServerNodesRequest.Builder.class);
      }

      // Construct using de.prinonor.powerfolder.protocol.FolderServerNodesRequestProto.FolderServerNodesRequest.newBuilder()
      private Builder() {
        // A folderInfos field builder is created here only when alwaysUseFieldBuilders forces it;
        // otherwise the elements stay in a plain List.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (FolderServerNodesRequest.alwaysUseFieldBuilders) {
          getFolderInfosFieldBuilder();
        }
      }
      /**
       * Resets to the defaults. In list mode the list is swapped for the shared empty list and bit
       * 0x4 is cleared, so the next add copies into a new ArrayList; in field-builder mode the
       * field builder empties itself.
       */
      public FolderServerNodesRequest.Builder clear() {
        super.clear();
        clazzName_ = "";

        requestCode_ = "";

        if (folderInfosBuilder_ == null) {
          folderInfos_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          folderInfosBuilder_.clear();
        }
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return FolderServerNodesRequestProto.internal_static_FolderServerNodesRequest_descriptor;
      }

      public FolderServerNodesRequest getDefaultInstanceForType() {
        return FolderServerNodesRequest.getDefaultInstance();
      }

      public FolderServerNodesRequest build() {
        FolderServerNodesRequest result = buildPartial();
        // isInitialized is true for this type, so build differs from buildPartial only by this
        // check.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public FolderServerNodesRequest buildPartial() {
        FolderServerNodesRequest result = new FolderServerNodesRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The string fields are copied in their stored form, whether String or ByteString.
        result.clazzName_ = clazzName_;
        result.requestCode_ = requestCode_;
        if (folderInfosBuilder_ == null) {
          // A list this builder owns (bit 0x4) is wrapped as unmodifiable and the bit cleared
          // before it is shared with the result, so a later add on this builder copies first and
          // cannot change the built message.
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            folderInfos_ = Collections.unmodifiableList(folderInfos_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.folderInfos_ = folderInfos_;
        } else {
          // The field builder produces its own list of built FolderInfo messages.
          result.folderInfos_ = folderInfosBuilder_.build();
        }
        // Set to 0, because none of the three fields records presence in bitField0_.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public FolderServerNodesRequest.Builder clone() {
        // These overrides only narrow the superclass's return type, so chained calls keep the
        // concrete Builder type.
        return (FolderServerNodesRequest.Builder) super.clone();
      }
      public FolderServerNodesRequest.Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (FolderServerNodesRequest.Builder) super.setField(field, value);
      }
      public FolderServerNodesRequest.Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (FolderServerNodesRequest.Builder) super.clearField(field);
      }
      public FolderServerNodesRequest.Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (FolderServerNodesRequest.Builder) super.clearOneof(oneof);
      }
      public FolderServerNodesRequest.Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (FolderServerNodesRequest.Builder) super.setRepeatedField(field, index, value);
      }
      public FolderServerNodesRequest.Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (FolderServerNodesRequest.Builder) super.addRepeatedField(field, value);
      }
      public FolderServerNodesRequest.Builder mergeFrom(Message other) {
        // Messages of the same type take the field-aware merge below; others go through the
        // superclass's descriptor-based merge.
        if (other instanceof FolderServerNodesRequest) {
          return mergeFrom((FolderServerNodesRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Strings replace ours only when other's value is non-empty, so a merge cannot blank a
       * field; other's folderInfos are appended after ours.
       */
      public FolderServerNodesRequest.Builder mergeFrom(FolderServerNodesRequest other) {
        // This is an identity check against the default instance, which carries nothing to merge.
        if (other == FolderServerNodesRequest.getDefaultInstance()) return this;
        if (!other.getClazzName().isEmpty()) {
          // Takes other's stored form directly, which avoids a conversion.
          clazzName_ = other.clazzName_;
          onChanged();
        }
        if (!other.getRequestCode().isEmpty()) {
          requestCode_ = other.requestCode_;
          onChanged();
        }
        if (folderInfosBuilder_ == null) {
          if (!other.folderInfos_.isEmpty()) {
            // If ours is empty, other's immutable list is shared rather than copied and bit 0x4 is
            // cleared, so any later change copies it first. Example: an empty builder that merges
            // 3 entries shares that list, while a builder holding 2 entries copies its list and
            // ends with 5.
            if (folderInfos_.isEmpty()) {
              folderInfos_ = other.folderInfos_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureFolderInfosIsMutable();
              folderInfos_.addAll(other.folderInfos_);
            }
            onChanged();
          }
        } else {
          if (!other.folderInfos_.isEmpty()) {
            // An empty field builder is thrown away so the list can be shared as above; it is
            // recreated only when alwaysUseFieldBuilders is set.
            if (folderInfosBuilder_.isEmpty()) {
              folderInfosBuilder_.dispose();
              folderInfosBuilder_ = null;
              folderInfos_ = other.folderInfos_;
              bitField0_ = (bitField0_ & ~0x00000004);
              folderInfosBuilder_ = 
                FolderServerNodesRequest.alwaysUseFieldBuilders ?
                   getFolderInfosFieldBuilder() : null;
            } else {
              folderInfosBuilder_.addAllMessages(other.folderInfos_);
            }
          }
        }
        // Other's unknown fields are merged too, and the change is then reported once for the
        // whole merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it in. On failure, the finally block
       * still merges whatever was read before the error, and the exception is then rethrown with
       * any wrapped IOException unwrapped.
       */
      public FolderServerNodesRequest.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FolderServerNodesRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FolderServerNodesRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x4 set means folderInfos_ is a private ArrayList this builder may change; clear means
       * it may be a shared, unmodifiable list.
       */
      private int bitField0_;

      /**
       * Uses the same String-or-ByteString storage as the message field.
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
              ByteString.copyFromUtf8(
                  (String) ref);
          clazzName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public FolderServerNodesRequest.Builder setClazzName(
          String value) {
        // null is refused; an empty string is allowed and has the same effect as clearing, since
        // writeTo skips it.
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
      public FolderServerNodesRequest.Builder clearClazzName() {
        
        // The default instance's value is the empty string.
        clazzName_ = getDefaultInstance().getClazzName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string clazzName = 1;</code>
       */
      public FolderServerNodesRequest.Builder setClazzNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException if the bytes are not valid UTF-8, matching what parsing
  // requires.
  checkByteStringIsUtf8(value);
        
        clazzName_ = value;
        onChanged();
        return this;
      }

      /**
       * Stored and converted exactly like clazzName_.
       */
      private Object requestCode_ = "";
      /**
       * <code>optional string requestCode = 2;</code>
       */
      public String getRequestCode() {
        Object ref = requestCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          requestCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string requestCode = 2;</code>
       */
      public ByteString
          getRequestCodeBytes() {
        Object ref = requestCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          requestCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string requestCode = 2;</code>
       */
      public FolderServerNodesRequest.Builder setRequestCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        requestCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string requestCode = 2;</code>
       */
      public FolderServerNodesRequest.Builder clearRequestCode() {
        
        requestCode_ = getDefaultInstance().getRequestCode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string requestCode = 2;</code>
       */
      public FolderServerNodesRequest.Builder setRequestCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setClazzNameBytes.
  checkByteStringIsUtf8(value);
        
        requestCode_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; ensureFolderInfosIsMutable replaces it before
       * the first change.
       */
      private List<FolderInfoProto.FolderInfo> folderInfos_ =
        Collections.emptyList();
      /**
       * Copy-on-write: copies the current list, which may be another message's, into a new
       * ArrayList once, then sets 0x4 so later calls reuse that copy.
       */
      private void ensureFolderInfosIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          folderInfos_ = new ArrayList<FolderInfoProto.FolderInfo>(folderInfos_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Created on first request for nested builders; once it exists it owns the elements and
       * folderInfos_ is null, so each list accessor branches on which of the two is active.
       */
      private RepeatedFieldBuilderV3<
          FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder> folderInfosBuilder_;

      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public List<FolderInfoProto.FolderInfo> getFolderInfosList() {
        if (folderInfosBuilder_ == null) {
          // List mode returns an unmodifiable view, so callers cannot change the builder's list
          // without going through its methods.
          return Collections.unmodifiableList(folderInfos_);
        } else {
          return folderInfosBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public int getFolderInfosCount() {
        if (folderInfosBuilder_ == null) {
          return folderInfos_.size();
        } else {
          return folderInfosBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderInfoProto.FolderInfo getFolderInfos(int index) {
        if (folderInfosBuilder_ == null) {
          return folderInfos_.get(index);
        } else {
          return folderInfosBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder setFolderInfos(
          int index, FolderInfoProto.FolderInfo value) {
        if (folderInfosBuilder_ == null) {
          // Null is refused before ensureFolderInfosIsMutable, so a rejected call neither copies
          // the list nor notifies the parent.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFolderInfosIsMutable();
          folderInfos_.set(index, value);
          onChanged();
        } else {
          folderInfosBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder setFolderInfos(
          int index, FolderInfoProto.FolderInfo.Builder builderForValue) {
        if (folderInfosBuilder_ == null) {
          ensureFolderInfosIsMutable();
          // The given builder is built at once, so later edits to it do not reach this list.
          folderInfos_.set(index, builderForValue.build());
          onChanged();
        } else {
          folderInfosBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder addFolderInfos(FolderInfoProto.FolderInfo value) {
        if (folderInfosBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFolderInfosIsMutable();
          folderInfos_.add(value);
          onChanged();
        } else {
          folderInfosBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder addFolderInfos(
          int index, FolderInfoProto.FolderInfo value) {
        if (folderInfosBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFolderInfosIsMutable();
          folderInfos_.add(index, value);
          onChanged();
        } else {
          folderInfosBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder addFolderInfos(
          FolderInfoProto.FolderInfo.Builder builderForValue) {
        if (folderInfosBuilder_ == null) {
          ensureFolderInfosIsMutable();
          folderInfos_.add(builderForValue.build());
          onChanged();
        } else {
          folderInfosBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder addFolderInfos(
          int index, FolderInfoProto.FolderInfo.Builder builderForValue) {
        if (folderInfosBuilder_ == null) {
          ensureFolderInfosIsMutable();
          folderInfos_.add(index, builderForValue.build());
          onChanged();
        } else {
          folderInfosBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder addAllFolderInfos(
          Iterable<? extends FolderInfoProto.FolderInfo> values) {
        if (folderInfosBuilder_ == null) {
          ensureFolderInfosIsMutable();
          // The library's addAll appends each value to the list, which by now is mutable.
          AbstractMessageLite.Builder.addAll(
              values, folderInfos_);
          onChanged();
        } else {
          folderInfosBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder clearFolderInfos() {
        if (folderInfosBuilder_ == null) {
          // Swaps in the shared empty list rather than clearing it in place, and clears bit 0x4 so
          // the next add copies into a new ArrayList.
          folderInfos_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          folderInfosBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderServerNodesRequest.Builder removeFolderInfos(int index) {
        if (folderInfosBuilder_ == null) {
          ensureFolderInfosIsMutable();
          // A bad index throws IndexOutOfBoundsException, after a shared list has already been
          // copied.
          folderInfos_.remove(index);
          onChanged();
        } else {
          folderInfosBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderInfoProto.FolderInfo.Builder getFolderInfosBuilder(
          int index) {
        // Switches to field-builder mode if it is not already active and returns a live builder
        // for the element; edits made through it show up in this Builder.
        return getFolderInfosFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderInfoProto.FolderInfoOrBuilder getFolderInfosOrBuilder(
          int index) {
        if (folderInfosBuilder_ == null) {
          return folderInfos_.get(index);  } else {
          return folderInfosBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public List<? extends FolderInfoProto.FolderInfoOrBuilder> 
           getFolderInfosOrBuilderList() {
        if (folderInfosBuilder_ != null) {
          return folderInfosBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(folderInfos_);
        }
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderInfoProto.FolderInfo.Builder addFolderInfosBuilder() {
        // Appends an element that starts from FolderInfo's default instance and returns its
        // builder for filling in.
        return getFolderInfosFieldBuilder().addBuilder(
            FolderInfoProto.FolderInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public FolderInfoProto.FolderInfo.Builder addFolderInfosBuilder(
          int index) {
        return getFolderInfosFieldBuilder().addBuilder(
            index, FolderInfoProto.FolderInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .FolderInfo folderInfos = 3;</code>
       */
      public List<FolderInfoProto.FolderInfo.Builder> 
           getFolderInfosBuilderList() {
        return getFolderInfosFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder> 
          getFolderInfosFieldBuilder() {
        // Hands the list to a RepeatedFieldBuilderV3 along with whether it is already owned (bit
        // 0x4), so it knows whether it must copy before changing it, and passes this builder as
        // parent.
        if (folderInfosBuilder_ == null) {
          folderInfosBuilder_ = new RepeatedFieldBuilderV3<
              FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder>(
                  folderInfos_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          // Cleared so the field builder is the only holder of the elements from now on.
          folderInfos_ = null;
        }
        return folderInfosBuilder_;
      }
      public final FolderServerNodesRequest.Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return the concrete Builder type.
        return super.setUnknownFields(unknownFields);
      }

      public final FolderServerNodesRequest.Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:FolderServerNodesRequest)
    }

    // @@protoc_insertion_point(class_scope:FolderServerNodesRequest)
    private static final FolderServerNodesRequest DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, giving empty strings and an empty list;
      // newBuilder, toBuilder and mergeFrom compare against it by identity.
      DEFAULT_INSTANCE = new FolderServerNodesRequest();
    }

    public static FolderServerNodesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here; parsePartialFrom runs the stream-reading constructor, which
     * attaches the partial message on error.
     */
    private static final Parser<FolderServerNodesRequest>
        PARSER = new AbstractParser<FolderServerNodesRequest>() {
      public FolderServerNodesRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FolderServerNodesRequest(input, extensionRegistry);
      }
    };

    public static Parser<FolderServerNodesRequest> parser() {
      // Returns the one shared PARSER instance, which holds no per-parse state.
      return PARSER;
    }

    @Override
    public Parser<FolderServerNodesRequest> getParserForType() {
      return PARSER;
    }

    public FolderServerNodesRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }


}
