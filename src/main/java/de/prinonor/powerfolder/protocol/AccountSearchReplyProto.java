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
import de.prinonor.powerfolder.protocol.AccountInfoProto.AccountInfo;
import de.prinonor.powerfolder.protocol.AccountInfoProto.AccountInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccountSearchReplyProto {
    private static final Descriptors.Descriptor internal_static_AccountSearchReply_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_AccountSearchReply_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private AccountSearchReplyProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class AccountSearchReply extends GeneratedMessageV3 implements AccountSearchReplyOrBuilder {
        private static final long serialVersionUID = 0L;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AccountSearchReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            this.clazzName_ = input.readStringRequireUtf8();
                            continue;
                        case 18:
                            this.replyCode_ = input.readStringRequireUtf8();
                            continue;
                        case 24:
                            this.replyStatusCode_ = input.readUInt32();
                            continue;
                        case 34:
                            if ((mutable_bitField0_ & 8) == 0) {
                                this.accountInfos_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }

                            this.accountInfos_.add(input.readMessage(AccountInfoProto.AccountInfo.parser(), extensionRegistry));
                            continue;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) != 0) {
                    this.accountInfos_ = Collections.unmodifiableList(this.accountInfos_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        private AccountSearchReply(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AccountSearchReply() {
            this.clazzName_ = "";
            this.replyCode_ = "";
            this.accountInfos_ = Collections.emptyList();
        }

        public static Descriptors.Descriptor getDescriptor() {
            return AccountSearchReplyProto.internal_static_AccountSearchReply_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AccountSearchReplyProto.internal_static_AccountSearchReply_fieldAccessorTable.ensureFieldAccessorsInitialized(AccountSearchReplyProto.AccountSearchReply.class, Builder.class);
        }

        public String getClazzName() {
            Object ref = this.clazzName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.clazzName_ = s;
                return s;
            }
        }

        public ByteString getClazzNameBytes() {
            Object ref = this.clazzName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.clazzName_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getReplyCode() {
            Object ref = this.replyCode_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.replyCode_ = s;
                return s;
            }
        }

        public ByteString getReplyCodeBytes() {
            Object ref = this.replyCode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.replyCode_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getReplyStatusCode() {
            return this.replyStatusCode_;
        }

        public List<AccountInfoProto.AccountInfo> getAccountInfosList() {
            return this.accountInfos_;
        }

        public List<? extends AccountInfoProto.AccountInfoOrBuilder> getAccountInfosOrBuilderList() {
            return this.accountInfos_;
        }

        public int getAccountInfosCount() {
            return this.accountInfos_.size();
        }

        public AccountInfoProto.AccountInfo getAccountInfos(int index) {
            return this.accountInfos_.get(index);
        }

        public AccountInfoProto.AccountInfoOrBuilder getAccountInfosOrBuilder(int index) {
            return this.accountInfos_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getClazzNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.clazzName_);
            }

            if (!this.getReplyCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.replyCode_);
            }

            if (this.replyStatusCode_ != 0) {
                output.writeUInt32(3, this.replyStatusCode_);
            }

            for(int i = 0; i < this.accountInfos_.size(); ++i) {
                output.writeMessage(4, this.accountInfos_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getClazzNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.clazzName_);
                }

                if (!this.getReplyCodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.replyCode_);
                }

                if (this.replyStatusCode_ != 0) {
                    size += CodedOutputStream.computeUInt32Size(3, this.replyStatusCode_);
                }

                for(int i = 0; i < this.accountInfos_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(4, this.accountInfos_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AccountSearchReply)) {
                return super.equals(obj);
            } else {
                AccountSearchReply other = (AccountSearchReply)obj;
                if (!this.getClazzName().equals(other.getClazzName())) {
                    return false;
                } else if (!this.getReplyCode().equals(other.getReplyCode())) {
                    return false;
                } else if (this.getReplyStatusCode() != other.getReplyStatusCode()) {
                    return false;
                } else if (!this.getAccountInfosList().equals(other.getAccountInfosList())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getClazzName().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getReplyCode().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getReplyStatusCode();
                if (this.getAccountInfosCount() > 0) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getAccountInfosList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static AccountSearchReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountSearchReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountSearchReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountSearchReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountSearchReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountSearchReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountSearchReply parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AccountSearchReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AccountSearchReply parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AccountSearchReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AccountSearchReply parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AccountSearchReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AccountSearchReply prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public AccountSearchReply getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        private int bitField0_;
        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        private volatile Object clazzName_;
        public static final int REPLYCODE_FIELD_NUMBER = 2;
        private volatile Object replyCode_;
        public static final int REPLYSTATUSCODE_FIELD_NUMBER = 3;
        private int replyStatusCode_;
        public static final int ACCOUNTINFOS_FIELD_NUMBER = 4;
        private List<AccountInfo> accountInfos_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements AccountSearchReplyProto.AccountSearchReplyOrBuilder {
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AccountSearchReplyProto.internal_static_AccountSearchReply_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return AccountSearchReplyProto.internal_static_AccountSearchReply_fieldAccessorTable.ensureFieldAccessorsInitialized(AccountSearchReplyProto.AccountSearchReply.class, Builder.class);
            }

            private Builder() {
                this.clazzName_ = "";
                this.replyCode_ = "";
                this.accountInfos_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.clazzName_ = "";
                this.replyCode_ = "";
                this.accountInfos_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AccountSearchReplyProto.AccountSearchReply.alwaysUseFieldBuilders) {
                    this.getAccountInfosFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.clazzName_ = "";
                this.replyCode_ = "";
                this.replyStatusCode_ = 0;
                if (this.accountInfosBuilder_ == null) {
                    this.accountInfos_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.accountInfosBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AccountSearchReplyProto.internal_static_AccountSearchReply_descriptor;
            }

            public AccountSearchReplyProto.AccountSearchReply getDefaultInstanceForType() {
                return AccountSearchReplyProto.AccountSearchReply.getDefaultInstance();
            }

            public AccountSearchReplyProto.AccountSearchReply build() {
                AccountSearchReplyProto.AccountSearchReply result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public AccountSearchReplyProto.AccountSearchReply buildPartial() {
                AccountSearchReplyProto.AccountSearchReply result = new AccountSearchReplyProto.AccountSearchReply(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                result.clazzName_ = this.clazzName_;
                result.replyCode_ = this.replyCode_;
                result.replyStatusCode_ = this.replyStatusCode_;
                if (this.accountInfosBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.accountInfos_ = Collections.unmodifiableList(this.accountInfos_);
                        this.bitField0_ &= -9;
                    }

                    result.accountInfos_ = this.accountInfos_;
                } else {
                    result.accountInfos_ = this.accountInfosBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AccountSearchReplyProto.AccountSearchReply) {
                    return this.mergeFrom((AccountSearchReplyProto.AccountSearchReply)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AccountSearchReplyProto.AccountSearchReply other) {
                if (other == AccountSearchReplyProto.AccountSearchReply.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getClazzName().isEmpty()) {
                        this.clazzName_ = other.clazzName_;
                        this.onChanged();
                    }

                    if (!other.getReplyCode().isEmpty()) {
                        this.replyCode_ = other.replyCode_;
                        this.onChanged();
                    }

                    if (other.getReplyStatusCode() != 0) {
                        this.setReplyStatusCode(other.getReplyStatusCode());
                    }

                    if (this.accountInfosBuilder_ == null) {
                        if (!other.accountInfos_.isEmpty()) {
                            if (this.accountInfos_.isEmpty()) {
                                this.accountInfos_ = other.accountInfos_;
                                this.bitField0_ &= -9;
                            } else {
                                this.ensureAccountInfosIsMutable();
                                this.accountInfos_.addAll(other.accountInfos_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.accountInfos_.isEmpty()) {
                        if (this.accountInfosBuilder_.isEmpty()) {
                            this.accountInfosBuilder_.dispose();
                            this.accountInfosBuilder_ = null;
                            this.accountInfos_ = other.accountInfos_;
                            this.bitField0_ &= -9;
                            this.accountInfosBuilder_ = AccountSearchReplyProto.AccountSearchReply.alwaysUseFieldBuilders ? this.getAccountInfosFieldBuilder() : null;
                        } else {
                            this.accountInfosBuilder_.addAllMessages(other.accountInfos_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AccountSearchReplyProto.AccountSearchReply parsedMessage = null;

                try {
                    parsedMessage = AccountSearchReplyProto.AccountSearchReply.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AccountSearchReplyProto.AccountSearchReply)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private Object clazzName_;

            public String getClazzName() {
                Object ref = this.clazzName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.clazzName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getClazzNameBytes() {
                Object ref = this.clazzName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.clazzName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setClazzName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.clazzName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearClazzName() {
                this.clazzName_ = AccountSearchReplyProto.AccountSearchReply.getDefaultInstance().getClazzName();
                this.onChanged();
                return this;
            }

            public Builder setClazzNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AccountSearchReplyProto.AccountSearchReply.checkByteStringIsUtf8(value);
                    this.clazzName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            private Object replyCode_;
            private int replyStatusCode_;
            private List<AccountInfo> accountInfos_;
            private RepeatedFieldBuilderV3<AccountInfo, AccountInfo.Builder, AccountInfoProto.AccountInfoOrBuilder> accountInfosBuilder_;

            {
                replyCode_ = "";
                accountInfos_ = Collections.emptyList();
            }

            public String getReplyCode() {
                Object ref = this.replyCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.replyCode_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getReplyCodeBytes() {
                Object ref = this.replyCode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.replyCode_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setReplyCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.replyCode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearReplyCode() {
                this.replyCode_ = AccountSearchReplyProto.AccountSearchReply.getDefaultInstance().getReplyCode();
                this.onChanged();
                return this;
            }

            public Builder setReplyCodeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AccountSearchReplyProto.AccountSearchReply.checkByteStringIsUtf8(value);
                    this.replyCode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getReplyStatusCode() {
                return this.replyStatusCode_;
            }

            public Builder setReplyStatusCode(int value) {
                this.replyStatusCode_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearReplyStatusCode() {
                this.replyStatusCode_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureAccountInfosIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.accountInfos_ = new ArrayList<>(this.accountInfos_);
                    this.bitField0_ |= 8;
                }

            }

            public List<AccountInfo> getAccountInfosList() {
                return this.accountInfosBuilder_ == null ? Collections.unmodifiableList(this.accountInfos_) : this.accountInfosBuilder_.getMessageList();
            }

            public int getAccountInfosCount() {
                return this.accountInfosBuilder_ == null ? this.accountInfos_.size() : this.accountInfosBuilder_.getCount();
            }

            public AccountInfo getAccountInfos(int index) {
                return this.accountInfosBuilder_ == null ? this.accountInfos_.get(index) : this.accountInfosBuilder_.getMessage(index);
            }

            public Builder setAccountInfos(int index, AccountInfo value) {
                if (this.accountInfosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.set(index, value);
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setAccountInfos(int index, AccountInfo.Builder builderForValue) {
                if (this.accountInfosBuilder_ == null) {
                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAccountInfos(AccountInfo value) {
                if (this.accountInfosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.add(value);
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addAccountInfos(int index, AccountInfo value) {
                if (this.accountInfosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.add(index, value);
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addAccountInfos(AccountInfo.Builder builderForValue) {
                if (this.accountInfosBuilder_ == null) {
                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addAccountInfos(int index, AccountInfo.Builder builderForValue) {
                if (this.accountInfosBuilder_ == null) {
                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllAccountInfos(Iterable<? extends AccountInfo> values) {
                if (this.accountInfosBuilder_ == null) {
                    this.ensureAccountInfosIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.accountInfos_);
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearAccountInfos() {
                if (this.accountInfosBuilder_ == null) {
                    this.accountInfos_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.clear();
                }

                return this;
            }

            public Builder removeAccountInfos(int index) {
                if (this.accountInfosBuilder_ == null) {
                    this.ensureAccountInfosIsMutable();
                    this.accountInfos_.remove(index);
                    this.onChanged();
                } else {
                    this.accountInfosBuilder_.remove(index);
                }

                return this;
            }

            public AccountInfo.Builder getAccountInfosBuilder(int index) {
                return (AccountInfo.Builder)this.getAccountInfosFieldBuilder().getBuilder(index);
            }

            public AccountInfoProto.AccountInfoOrBuilder getAccountInfosOrBuilder(int index) {
                return this.accountInfosBuilder_ == null ? this.accountInfos_.get(index) : this.accountInfosBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends AccountInfoProto.AccountInfoOrBuilder> getAccountInfosOrBuilderList() {
                return this.accountInfosBuilder_ != null ? this.accountInfosBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.accountInfos_);
            }

            public AccountInfo.Builder addAccountInfosBuilder() {
                return (AccountInfo.Builder)this.getAccountInfosFieldBuilder().addBuilder(AccountInfo.getDefaultInstance());
            }

            public AccountInfo.Builder addAccountInfosBuilder(int index) {
                return (AccountInfo.Builder)this.getAccountInfosFieldBuilder().addBuilder(index, AccountInfo.getDefaultInstance());
            }

            public List<AccountInfo.Builder> getAccountInfosBuilderList() {
                return this.getAccountInfosFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AccountInfo, AccountInfo.Builder, AccountInfoProto.AccountInfoOrBuilder> getAccountInfosFieldBuilder() {
                if (this.accountInfosBuilder_ == null) {
                    this.accountInfosBuilder_ = new RepeatedFieldBuilderV3<>(this.accountInfos_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
                    this.accountInfos_ = null;
                }

                return this.accountInfosBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final AccountSearchReplyProto.AccountSearchReply DEFAULT_INSTANCE;
        private static final Parser<AccountSearchReplyProto.AccountSearchReply> PARSER;

        public static AccountSearchReplyProto.AccountSearchReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AccountSearchReply> parser() {
            return PARSER;
        }

        public Parser<AccountSearchReply> getParserForType() {
            return PARSER;
        }

        static {
            DEFAULT_INSTANCE = new AccountSearchReplyProto.AccountSearchReply();
            PARSER = new AbstractParser<AccountSearchReply>() {
                public AccountSearchReplyProto.AccountSearchReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AccountSearchReply(input, extensionRegistry);
                }
            };
        }
    }

    public interface AccountSearchReplyOrBuilder extends MessageOrBuilder {
        String getClazzName();

        ByteString getClazzNameBytes();

        String getReplyCode();

        ByteString getReplyCodeBytes();

        int getReplyStatusCode();

        List<AccountInfo> getAccountInfosList();

        AccountInfo getAccountInfos(int index);

        int getAccountInfosCount();

        List<? extends AccountInfoOrBuilder> getAccountInfosOrBuilderList();

        AccountInfoOrBuilder getAccountInfosOrBuilder(int index);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u001dAccountSearchReplyProto.proto\u001a\u0016AccountInfoProto.proto\"w\n\u0012AccountSearchReply\u0012\u0011\n\tclazzName\u0018\u0001 \u0001(\t\u0012\u0011\n\treplyCode\u0018\u0002 \u0001(\t\u0012\u0017\n\u000freplyStatusCode\u0018\u0003 \u0001(\r\u0012\"\n\faccountInfos\u0018\u0004 \u0003(\u000b2\f.AccountInfoB \n\u001ede.dal33t.powerfolder.protocolb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AccountInfoProto.getDescriptor()}, assigner);
        internal_static_AccountSearchReply_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_AccountSearchReply_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AccountSearchReply_descriptor, new String[]{"ClazzName", "ReplyCode", "ReplyStatusCode", "AccountInfos"});
        AccountInfoProto.getDescriptor();
    }
}
