/*
 * Pairs 164 classes with their encoders in an EncoderConfig and also serves as a ByteTransform
 * that passes byte arrays through with a cast. The class offers three preset level instances and a
 * shared level 0 instance that ensureInstance creates on demand. registerEncoders is the only
 * place that touches the encoders' INSTANCE fields here. The first touch of such a field runs that
 * encoder class's static initializer, so the shared nested-tag encoders add their Payload
 * descriptors to JsonWriterHelper at that moment. apply ignores everything except the input object
 * itself.
 */
package app.ui2;

import encoderconfig.EncoderConfig;
import pipeline.PipelineInfo;
import transforms.ByteTransform;

/**
 * Final class whose only per-instance state is the level; all registration work is in
 * registerEncoders and reads nothing from the instance.
 */
public final class ByteArrayEncoder implements ByteTransform {
	/**
	 * Shared instance, null until ensureInstance runs; it is public and not final, so code reading
	 * it directly has to handle null and may see a value assigned elsewhere.
	 */
	public static ByteArrayEncoder instance;

	/**
	 * Preset instances for levels 1 to 3, created when this class is initialized and separate from
	 * the shared instance; apply gives the same result for all three.
	 */
	public static final ByteArrayEncoder ONE = new ByteArrayEncoder(1);
	public static final ByteArrayEncoder TWO = new ByteArrayEncoder(2);
	public static final ByteArrayEncoder THREE = new ByteArrayEncoder(3);

	/**
	 * Chooses the branch in apply; no range check is made, so any int is accepted, and 0 is the
	 * value ensureInstance uses.
	 */
	public final int level;

	public ByteArrayEncoder(int level) {
		this.level = level;
	}

	/**
	 * Creates the level 0 instance only while the field is null; because the method is
	 * synchronized on the class, two threads calling it at once end up with one instance, and
	 * later calls leave any existing value, including one assigned directly, in place.
	 */
	public static synchronized void ensureInstance() {
		if (instance == null) {
			instance = new ByteArrayEncoder(0);
		}
	}

	/**
	 * Calls config.register once per class in a fixed order. Most classes get their own same-named
	 * encoder, but eight share the generic nested-tag encoders declared in this package. Each call
	 * reads an encoder's INSTANCE field, so calling this method initializes every listed encoder
	 * class that has not been loaded yet.
	 */
	public void registerEncoders(EncoderConfig config) {
		// EventEnvelope is registered first; its header, user, device and extras part types each
		// get their own entry further down, while its payload and context types are not registered
		// here.
		config.register(EventEnvelope.class, EventEnvelopeEncoder.INSTANCE);
		config.register(EventHeader.class, EventHeaderEncoder.INSTANCE);
		config.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
		config.register(SdkInfo.class, SdkInfoEncoder.INSTANCE);
		config.register(AppInfo.class, AppInfoEncoder.INSTANCE);
		config.register(ModelInfo.class, ModelInfoEncoder.INSTANCE);
		config.register(StatusLabels.class, StatusLabelsEncoder.INSTANCE);
		config.register(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
		config.register(JobRecord.class, JobRecordEncoder.INSTANCE);
		config.register(LatencyStats.class, LatencyStatsEncoder.INSTANCE);
		config.register(ComposeStateUtils.class, ComposeStateUtilsEncoder.INSTANCE);
		config.register(LinkSignupContent.class, LinkSignupContentEncoder.INSTANCE);
		config.register(ImageInfo.class, ImageInfoEncoder.INSTANCE);
		config.register(OptionFlags.class, OptionFlagsEncoder.INSTANCE);
		config.register(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
		config.register(DownloadStatus.class, DownloadStatusEncoder.INSTANCE);
		config.register(TutorialPlaceholder.class, TutorialPlaceholderEncoder.INSTANCE);
		config.register(InferenceStats.class, InferenceStatsEncoder.INSTANCE);
		config.register(InferenceOptions.class, InferenceOptionsEncoder.INSTANCE);
		config.register(InferenceResult.class, InferenceResultEncoder.INSTANCE);
		config.register(UserInfo.class, UserInfoEncoder.INSTANCE);
		config.register(ThreadingInfo.class, ThreadingInfoEncoder.INSTANCE);
		config.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
		config.register(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
		config.register(DetectorResult.class, DetectorResultEncoder.INSTANCE);
		config.register(DetectorStats.class, DetectorStatsEncoder.INSTANCE);
		config.register(DetectorEvent.class, DetectorEventEncoder.INSTANCE);
		config.register(RentalCalendarScreens.class, RentalCalendarScreensEncoder.INSTANCE);
		config.register(ClassifierOptions.class, ClassifierOptionsEncoder.INSTANCE);
		config.register(SentryEventCodec.class, SentryEventCodecEncoder.INSTANCE);
		config.register(ClassifierResult.class, ClassifierResultEncoder.INSTANCE);
		config.register(ClassifierEvent.class, ClassifierEventEncoder.INSTANCE);
		// ViewTargetFinder and CommentInputField hold only static methods, yet they are registered
		// as keys in the same way as the data classes around them.
		config.register(ViewTargetFinder.class, ViewTargetFinderEncoder.INSTANCE);
		config.register(CommentInputField.class, CommentInputFieldEncoder.INSTANCE);
		config.register(LabelerOptions.class, LabelerOptionsEncoder.INSTANCE);
		config.register(LabelerResult.class, LabelerResultEncoder.INSTANCE);
		config.register(LabelerEvent.class, LabelerEventEncoder.INSTANCE);
		config.register(LabelerStats.class, LabelerStatsEncoder.INSTANCE);
		config.register(CalendarAndSubscriptionScreens.class, CalendarAndSubscriptionScreensEncoder.INSTANCE);
		config.register(SegmenterOptions.class, SegmenterOptionsEncoder.INSTANCE);
		config.register(SegmenterEvent.class, SegmenterEventEncoder.INSTANCE);
		config.register(SegmenterResult.class, SegmenterResultEncoder.INSTANCE);
		config.register(CameraStepComponents.class, CameraStepComponentsEncoder.INSTANCE);
		config.register(Checks.class, ChecksEncoder.INSTANCE);
		config.register(MapUtils.class, MapUtilsEncoder.INSTANCE);
		config.register(LayoutHelpers.class, LayoutHelpersEncoder.INSTANCE);
		config.register(PhoneConfirmationScreens.class, PhoneConfirmationScreensEncoder.INSTANCE);
		config.register(ViewModelFactory.class, ViewModelFactoryEncoder.INSTANCE);
		config.register(CameraAccessAlert.class, CameraAccessAlertEncoder.INSTANCE);
		config.register(RecognizerOptions.class, RecognizerOptionsEncoder.INSTANCE);
		config.register(RecognizerResult.class, RecognizerResultEncoder.INSTANCE);
		config.register(SettingsCard.class, SettingsCardEncoder.INSTANCE);
		config.register(RecognizerEvent.class, RecognizerEventEncoder.INSTANCE);
		config.register(ColorProvider.class, ColorProviderEncoder.INSTANCE);
		config.register(RecognizerFormat.class, RecognizerFormatEncoder.INSTANCE);
		config.register(RecognizerStats.class, RecognizerStatsEncoder.INSTANCE);
		config.register(ItemGroupContent.class, ItemGroupContentEncoder.INSTANCE);
		config.register(CorporateAccountScreens.class, CorporateAccountScreensEncoder.INSTANCE);
		config.register(LabeledFieldRenderer.class, LabeledFieldRendererEncoder.INSTANCE);
		config.register(TrackerOptions.class, TrackerOptionsEncoder.INSTANCE);
		config.register(SurfaceHelper.class, SurfaceHelperEncoder.INSTANCE);
		config.register(PaymentSheetEvent.class, PaymentSheetEventEncoder.INSTANCE);
		config.register(PaymentSheetComposables.class, PaymentSheetComposablesEncoder.INSTANCE);
		config.register(TrackerResult.class, TrackerResultEncoder.INSTANCE);
		config.register(AppViewModel.class, AppViewModelEncoder.INSTANCE);
		config.register(CameraController.class, CameraControllerEncoder.INSTANCE);
		config.register(TrackerEvent.class, TrackerEventEncoder.INSTANCE);
		config.register(ScannerUiKt.class, ScannerUiKtEncoder.INSTANCE);
		config.register(ExtrasInfo.class, ExtrasInfoEncoder.INSTANCE);
		config.register(TrackerStats.class, TrackerStatsEncoder.INSTANCE);
		config.register(SubscriptionPlaceholdersKt.class, SubscriptionPlaceholdersKtEncoder.INSTANCE);
		config.register(AnalyzerOptions.class, AnalyzerOptionsEncoder.INSTANCE);
		config.register(LinkDataValues.class, LinkDataValuesEncoder.INSTANCE);
		config.register(SurfaceListener.class, SurfaceListenerEncoder.INSTANCE);
		config.register(AnalyzerResult.class, AnalyzerResultEncoder.INSTANCE);
		config.register(AnalyzerEvent.class, AnalyzerEventEncoder.INSTANCE);
		config.register(ReaderOptions.class, ReaderOptionsEncoder.INSTANCE);
		config.register(ReaderResult.class, ReaderResultEncoder.INSTANCE);
		config.register(ReaderEvent.class, ReaderEventEncoder.INSTANCE);
		config.register(ReaderStats.class, ReaderStatsEncoder.INSTANCE);
		config.register(TranslatorOptions.class, TranslatorOptionsEncoder.INSTANCE);
		config.register(TranslatorResult.class, TranslatorResultEncoder.INSTANCE);
		config.register(TranslatorEvent.class, TranslatorEventEncoder.INSTANCE);
		config.register(TranslatorStats.class, TranslatorStatsEncoder.INSTANCE);
		config.register(MatcherOptions.class, MatcherOptionsEncoder.INSTANCE);
		config.register(RideStatusUi.class, RideStatusUiEncoder.INSTANCE);
		config.register(HomeScreenKt.class, HomeScreenKtEncoder.INSTANCE);
		config.register(MatcherResult.class, MatcherResultEncoder.INSTANCE);
		config.register(BookingDialogKt.class, BookingDialogKtEncoder.INSTANCE);
		// MatcherEvent is written by DoubleNestedIntEncoderAlt instead of a dedicated encoder; the
		// first read of its INSTANCE registers a Payload descriptor built from IntTag(1) wrapped
		// with tag 2.
		config.register(MatcherEvent.class, DoubleNestedIntEncoderAlt.INSTANCE);
		config.register(PredictorOptions.class, PredictorOptionsEncoder.INSTANCE);
		// PredictorResult uses TripleNestedIntEncoder, whose static block builds the same
		// two-level chain, IntTag(1) then tag 2, as DoubleNestedIntEncoder.
		config.register(PredictorResult.class, TripleNestedIntEncoder.INSTANCE);
		config.register(PredictorEvent.class, PredictorEventEncoder.INSTANCE);
		config.register(ExtractorOptions.class, ExtractorOptionsEncoder.INSTANCE);
		config.register(ExtractorResult.class, ExtractorResultEncoder.INSTANCE);
		config.register(AnswerPanel.class, AnswerPanelEncoder.INSTANCE);
		config.register(ExtractorEvent.class, ExtractorEventEncoder.INSTANCE);
		config.register(EstimatorOptions.class, EstimatorOptionsEncoder.INSTANCE);
		config.register(LocationDialogs.class, LocationDialogsEncoder.INSTANCE);
		config.register(EstimatorResult.class, EstimatorResultEncoder.INSTANCE);
		// SupportScreenKt here and EstimatorEvent just below use the single-tag encoders, which
		// configure Payload with IntTag(1) and add no outer tag.
		config.register(SupportScreenKt.class, SingleIntEncoder.INSTANCE);
		config.register(AccountScreenKt.class, AccountScreenKtEncoder.INSTANCE);
		config.register(EstimatorEvent.class, SingleIntEncoderAlt.INSTANCE);
		config.register(ArrowIconCache.class, ArrowIconCacheEncoder.INSTANCE);
		config.register(ParserOptions.class, ParserOptionsEncoder.INSTANCE);
		config.register(MutableState.class, MutableStateEncoder.INSTANCE);
		config.register(ParserResult.class, ParserResultEncoder.INSTANCE);
		config.register(TextUtils2.class, TextUtils2Encoder.INSTANCE);
		config.register(ThreadPools.class, ThreadPoolsEncoder.INSTANCE);
		config.register(QuizComposables.class, QuizComposablesEncoder.INSTANCE);
		config.register(CardContainer.class, CardContainerEncoder.INSTANCE);
		config.register(ParserEvent.class, ParserEventEncoder.INSTANCE);
		config.register(LocatorOptions.class, LocatorOptionsEncoder.INSTANCE);
		config.register(LocatorResult.class, LocatorResultEncoder.INSTANCE);
		config.register(LocatorEvent.class, LocatorEventEncoder.INSTANCE);
		config.register(SelectorOptions.class, SelectorOptionsEncoder.INSTANCE);
		config.register(PaymentMethodScreens.class, PaymentMethodScreensEncoder.INSTANCE);
		config.register(SelectorResult.class, SelectorResultEncoder.INSTANCE);
		// SubscriptionVehicleSheet shares the two-level tag encoder, IntTag(1) wrapped with tag 2.
		config.register(SubscriptionVehicleSheet.class, DoubleNestedIntEncoder.INSTANCE);
		config.register(OptionPickerUi.class, OptionPickerUiEncoder.INSTANCE);
		// SubscriptionAreaKt shares the three-level tag encoder, IntTag(1) wrapped with tag 2 and
		// then tag 3.
		config.register(SubscriptionAreaKt.class, TripleNestedIntEncoderAlt.INSTANCE);
		config.register(SelectorEvent.class, SelectorEventEncoder.INSTANCE);
		config.register(ScreenHelpers.class, ScreenHelpersEncoder.INSTANCE);
		config.register(PaymentUpdateScreens.class, PaymentUpdateScreensEncoder.INSTANCE);
		// SafeParcelWriter, whose static helpers ParcelableIntList uses to write itself, is also
		// registered as a key here.
		config.register(SafeParcelWriter.class, SafeParcelWriterEncoder.INSTANCE);
		config.register(ConverterOptions.class, ConverterOptionsEncoder.INSTANCE);
		config.register(ConverterResult.class, ConverterResultEncoder.INSTANCE);
		config.register(SelectFleetScreens.class, SelectFleetScreensEncoder.INSTANCE);
		config.register(SignalKt.class, SignalKtEncoder.INSTANCE);
		config.register(ConverterEvent.class, ConverterEventEncoder.INSTANCE);
		config.register(FilterOptions.class, FilterOptionsEncoder.INSTANCE);
		config.register(FilterResult.class, FilterResultEncoder.INSTANCE);
		config.register(ComposeTextStyles.class, ComposeTextStylesEncoder.INSTANCE);
		config.register(FilterEvent.class, FilterEventEncoder.INSTANCE);
		config.register(MandateCheckboxKt.class, MandateCheckboxKtEncoder.INSTANCE);
		config.register(ProcessorOptions.class, ProcessorOptionsEncoder.INSTANCE);
		config.register(ProcessorResult.class, ProcessorResultEncoder.INSTANCE);
		config.register(ProcessorEvent.class, ProcessorEventEncoder.INSTANCE);
		config.register(LoaderOptions.class, LoaderOptionsEncoder.INSTANCE);
		config.register(LoaderResult.class, LoaderResultEncoder.INSTANCE);
		config.register(RideDialogHost.class, RideDialogHostEncoder.INSTANCE);
		config.register(SubscriptionScreen.class, SubscriptionScreenEncoder.INSTANCE);
		config.register(LoaderEvent.class, LoaderEventEncoder.INSTANCE);
		config.register(ResourceInfo.class, ResourceInfoEncoder.INSTANCE);
		config.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
		config.register(DeadKeyState.class, DeadKeyStateEncoder.INSTANCE);
		config.register(StorageInfo.class, StorageInfoEncoder.INSTANCE);
		config.register(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
		config.register(BatteryInfo.class, BatteryInfoEncoder.INSTANCE);
		config.register(FontFamilyFactory.class, FontFamilyFactoryEncoder.INSTANCE);
		config.register(ManageItemComponents.class, ManageItemComponentsEncoder.INSTANCE);
		config.register(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
		config.register(AccelerationInfo.class, AccelerationInfoEncoder.INSTANCE);
		config.register(WorkInputUtils.class, WorkInputUtilsEncoder.INSTANCE);
		config.register(RegistrationForm.class, RegistrationFormEncoder.INSTANCE);
		// PipelineInfo is the only registered class imported from another package; every other
		// registered class is named without an import and so lives in app.ui2.
		config.register(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
		// ThemeOption and the next entry, ValidationInfo, use the three-level and four-level tag
		// encoders, which wrap IntTag(1) with tags 2 and 3, and with tags 2, 3 and 4.
		config.register(ThemeOption.class, NestedIntEncoder.INSTANCE);
		config.register(ValidationInfo.class, QuadNestedIntEncoder.INSTANCE);
		config.register(FeatureFlags.class, FeatureFlagsEncoder.INSTANCE);
		config.register(ConfigInfo.class, ConfigInfoEncoder.INSTANCE);
		config.register(RideStatusBanner.class, RideStatusBannerEncoder.INSTANCE);
		config.register(RouteFactory.class, RouteFactoryEncoder.INSTANCE);
		config.register(ComposeFieldHelpers.class, ComposeFieldHelpersEncoder.INSTANCE);
		config.register(WalletScreenKt.class, WalletScreenKtEncoder.INSTANCE);
	}

	/**
	 * Casts the input to byte[] and returns that same object, so no copy is made; null comes back
	 * as null, and any other type fails with ClassCastException.
	 */
	@Override
	public Object apply(Object o) {
		// Level 2 and every other level, including the shared level 0 instance and the ONE and
		// THREE presets, reach the same cast, so the result never depends on level.
		switch (level) {
			case 2 -> {
				return (byte[]) o;
			}
			default -> {
				return (byte[]) o;
			}
		}
	}
}
