/*
 * Animates a text field's decoration between focus states and passes the animated values to a
 * content lambda. animateTextFieldColors compares each argument with the last composition to build
 * a dirty bitmask, and it skips the body when nothing changed. Otherwise it remembers a form-field
 * state that holds a current and a target FocusState. From that pair it derives four animations
 * through animateColorInternal: label progress, placeholder alpha, indicator color and input
 * color. Their current values are handed to content, and the restart scope gets a block that can
 * rerun the call with the same arguments.
 */
package compose.textfield;

import app.ui.compose.ColorStateLambda;

import functions.UpdateScopeBlock;

import runtime.ComposerEmpty;

import runtime.ComposeCore;

import runtime.Composer;

import runtime.ComposerImpl;

import runtime.RecomposeScope;

import runtime.State;

import app.lambda.LambdaDispatcher;

import app.lambda.Color2;

import colorspace.SolidColor;

import converters.ColorConverter;

import animation.PaymentFormState;

import animation.DeadKeyState;

import animation.FormFieldState;

import animation.AnimationSpec;

import animation.ColorAnimationSpec;

import animation.AnimationDefaults;

import animation.FormAnimations;

import errors.IllegalEnumException;

import composables.ComposableLambda;

public final class TextFieldDecorator {
   public static final TextFieldDecorator INSTANCE = new TextFieldDecorator();

   /**
    * changed holds three bits per parameter, in parameter order starting at bit 1: mask 14 for
    * focusState, 112 for the next parameter, and so on up to 458752 for content. A zero slot means
    * the caller did not know, so the composer is asked.
    */
   public final void animateTextFieldColors(FocusState focusState, long focusedIndicatorColor, long unfocusedIndicatorColor, ColorStateLambda inputColor, boolean isActive, ComposableLambda content, Composer parentComposer, int changed) {
      ComposerImpl composer = (ComposerImpl)parentComposer;
      // Every replaceable group opened below is closed by a matching end(false), so the nesting
      // stays balanced up to endRestartGroup.
      composer.startRestartGroup(1641806453);
      int dirty;
      if((changed & 14) == 0) {
         // In each slot, 4 shifted into place marks the argument as changed and 2 marks it as the
         // same; this first step also copies in the caller's other bits.
         dirty = (composer.changed(focusState) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if((changed & 112) == 0) {
         dirty |= (composer.changed(focusedIndicatorColor) ? 32 : 16);
      }

      if((changed & 896) == 0) {
         dirty |= (composer.changed(unfocusedIndicatorColor) ? 256 : 128);
      }

      if((changed & 7168) == 0) {
         dirty |= (composer.changedInstance(inputColor) ? 2048 : 1024);
      }

      if((changed & 57344) == 0) {
         dirty |= (composer.changed(isActive) ? 16384 : 8192);
      }

      if((458752 & changed) == 0) {
         dirty |= (composer.changedInstance(content) ? 131072 : 65536);
      }

      // Skip when none of the parameters changed since the last composition
      if((374491 & dirty) == 74898 && composer.getSkipping()) {
         // Worked number: the test needs the "same" bit of all six slots, 2 + 16 + 128 + 1024 +
         // 8192 + 65536 = 74898, with the other masked bits clear.
         composer.skipToGroupEnd();
      } else {
         // dirty & 14 keeps only focusState's slot; 48 is or-ed into the second slot, which
         // belongs to the constant label argument.
         FormFieldState valueResolver = FormAnimations.rememberFormFieldState(focusState, "TextFieldInputState", composer, dirty & 14 | 48, 0);
         composer.startReplaceableGroup(-1338768149);
         ColorAnimationSpec floatConverter = AnimationDefaults.floatConverter;
         composer.startReplaceableGroup(-142660079);
         FocusState currentState = (FocusState)valueResolver.getCurrentState();
         composer.startReplaceableGroup(1874084067);
         // Label progress per state: Focused (ordinal 0) gives 1, UnfocusedEmpty gives 0 and
         // UnfocusedNotEmpty gives 1, so the value is 0 only for an unfocused, empty field.
         int ordinal = currentState.ordinal();
         float targetAlpha = 0.0F;
         float initialProgress;
         if(ordinal != 0) {
            if(ordinal == 1) {
               initialProgress = 0.0F;
            } else {
               if(ordinal != 2) {
                  throw new IllegalEnumException();
               }
               initialProgress = 1.0F;
            }
         } else {
            initialProgress = 1.0F;
         }
         composer.end(false);
         Float initialProgressValue = initialProgress;
         State targetState = valueResolver.targetState;
         // The target side uses the same mapping as the current side, so a change such as
         // UnfocusedNotEmpty to Focused gives equal start and end values of 1.
         FocusState target = (FocusState)targetState.getValue();
         composer.startReplaceableGroup(1874084067);
         int targetOrdinal = target.ordinal();
         float targetProgress;
         if(targetOrdinal != 0) {
            if(targetOrdinal == 1) {
               targetProgress = 0.0F;
            } else {
               if(targetOrdinal != 2) {
                  throw new IllegalEnumException();
               }
               targetProgress = 1.0F;
            }
         } else {
            targetProgress = 1.0F;
         }
         composer.end(false);
         Float targetProgressValue = targetProgress;
         valueResolver.refresh();
         composer.startReplaceableGroup(-706009145);
         // All four animations use the same tween arguments (150, 0, null, 6), except alpha, whose
         // spec comes from PaymentFormLambda.
         AnimationSpec inputSpec = FormAnimations.tween(150, 0, null, 6);
         composer.end(false);
         DeadKeyState labelProgress = FormAnimations.animateColorInternal(valueResolver, initialProgressValue, targetProgressValue, inputSpec, floatConverter, composer);
         composer.end(false);
         composer.end(false);
         PaymentFormLambda alphaSpec = PaymentFormLambda.INSTANCE;
         composer.startReplaceableGroup(-1338768149);
         composer.startReplaceableGroup(-142660079);
         FocusState alphaState = (FocusState)valueResolver.getCurrentState();
         composer.startReplaceableGroup(-1914964062);
         // Placeholder alpha per state: Focused gives 1, UnfocusedNotEmpty gives 0, and
         // UnfocusedEmpty gives 1 only when isActive is false. For example, an empty unfocused
         // field with isActive true gives 0.
         int alphaOrdinal = alphaState.ordinal();
         float initialAlpha;
         if(alphaOrdinal != 0) {
            if(alphaOrdinal != 1) {
               if(alphaOrdinal != 2) {
                  throw new IllegalEnumException();
               }
               initialAlpha = 0.0F;
            } else if(!isActive) {
               initialAlpha = 1.0F;
            } else {
               initialAlpha = 0.0F;
            }
         } else {
            initialAlpha = 1.0F;
         }
         composer.end(false);
         Float initialAlphaValue = initialAlpha;
         FocusState alphaTarget = (FocusState)targetState.getValue();
         composer.startReplaceableGroup(-1914964062);
         int alphaTargetOrdinal = alphaTarget.ordinal();
         // targetAlpha starts at 0 and becomes 1 only for Focused, or for UnfocusedEmpty with
         // isActive false, which matches the initial mapping.
         if(alphaTargetOrdinal != 0) {
            if(alphaTargetOrdinal != 1) {
               if(alphaTargetOrdinal != 2) {
                  throw new IllegalEnumException();
               }
            } else if(!isActive) {
               targetAlpha = 1.0F;
            }
         } else {
            targetAlpha = 1.0F;
         }
         composer.end(false);
         DeadKeyState placeholderAlpha = FormAnimations.animateColorInternal(valueResolver, initialAlphaValue, targetAlpha, (PaymentFormState)alphaSpec.invoke(valueResolver.refresh(), composer, 0), floatConverter, composer);
         composer.end(false);
         composer.end(false);
         composer.startReplaceableGroup(-1939694975);
         FocusState indicatorTarget = (FocusState)targetState.getValue();
         composer.startReplaceableGroup(-1900467709);
         // Through the shared table, Focused (ordinal 0) becomes case 1 and takes
         // focusedIndicatorColor; both unfocused states fall to the default and take
         // unfocusedIndicatorColor.
         int[] switchMap = FocusStateMappings.$SwitchMap$compose$textfield$FocusState;
         long targetIndicatorColor;
         switch(switchMap[indicatorTarget.ordinal()]) {
            case 1:
               targetIndicatorColor = focusedIndicatorColor;
               break;
            default:
               targetIndicatorColor = unfocusedIndicatorColor;
               break;
         }
         composer.end(false);
         SolidColor indicatorColorSpace = Color2.getColorSpace(targetIndicatorColor);
         composer.startReplaceableGroup(1157296644);
         boolean indicatorSpaceChanged = composer.changed(indicatorColorSpace);
         Object rememberedIndicator = composer.rememberedValue();
         ColorConverter toVector = ColorConverter.toVector;
         ComposerEmpty empty = ComposeCore.Empty;
         // The converter depends only on the target color's space. It is rebuilt when that space
         // changes, or on the first pass, when the Empty sentinel shows nothing is remembered yet.
         if(indicatorSpaceChanged || rememberedIndicator == empty) {
            LambdaDispatcher fromVector = new LambdaDispatcher(14, indicatorColorSpace);
            ColorAnimationSpec converter = new ColorAnimationSpec(toVector, fromVector);
            composer.updateRememberedValue(converter);
            rememberedIndicator = converter;
         }
         composer.end(false);
         ColorAnimationSpec indicatorConverter = (ColorAnimationSpec)rememberedIndicator;
         composer.startReplaceableGroup(-142660079);
         FocusState indicatorState = (FocusState)valueResolver.getCurrentState();
         composer.startReplaceableGroup(-1900467709);
         long initialIndicatorColor;
         switch(switchMap[indicatorState.ordinal()]) {
            case 1:
               initialIndicatorColor = focusedIndicatorColor;
               break;
            default:
               initialIndicatorColor = unfocusedIndicatorColor;
               break;
         }
         composer.end(false);
         Color2 initialIndicator = new Color2(initialIndicatorColor);
         FocusState indicatorTargetAgain = (FocusState)targetState.getValue();
         composer.startReplaceableGroup(-1900467709);
         long finalIndicatorColor;
         switch(switchMap[indicatorTargetAgain.ordinal()]) {
            case 1:
               finalIndicatorColor = focusedIndicatorColor;
               break;
            default:
               finalIndicatorColor = unfocusedIndicatorColor;
               break;
         }
         composer.end(false);
         Color2 targetIndicator = new Color2(finalIndicatorColor);
         valueResolver.refresh();
         composer.startReplaceableGroup(-1399926130);
         AnimationSpec indicatorSpec = FormAnimations.tween(150, 0, null, 6);
         composer.end(false);
         DeadKeyState indicatorColor = FormAnimations.animateColorInternal(valueResolver, initialIndicator, targetIndicator, indicatorSpec, indicatorConverter, composer);
         composer.end(false);
         composer.end(false);
         // inputDirty keeps only inputColor's slot (7168) and sets 384. The shift right by 6 with
         // mask 112 moves that slot into the second slot for the inputColor call, and 384 >> 6 = 6
         // falls outside 112.
         int inputDirty = dirty & 7168 | 384;
         composer.startReplaceableGroup(-1939694975);
         // The input converter's color space comes from the input color of the target state.
         SolidColor inputColorSpace = Color2.getColorSpace(((Color2)inputColor.invoke(targetState.getValue(), composer, inputDirty >> 6 & 112)).packedValue);
         composer.startReplaceableGroup(1157296644);
         boolean inputSpaceChanged = composer.changed(inputColorSpace);
         Object rememberedInput = composer.rememberedValue();
         if(inputSpaceChanged || rememberedInput == empty) {
            LambdaDispatcher fromVector = new LambdaDispatcher(14, inputColorSpace);
            rememberedInput = new ColorAnimationSpec(toVector, fromVector);
            composer.updateRememberedValue(rememberedInput);
         }
         composer.end(false);
         ColorAnimationSpec inputConverter = (ColorAnimationSpec)rememberedInput;
         composer.startReplaceableGroup(-142660079);
         Object currentInputState = valueResolver.getCurrentState();
         // Worked number: << 3 & 57344 lifts the inputColor slot, and 3136 >> 9 = 6 is masked
         // away, so this equals the inputDirty >> 6 & 112 used above.
         int inputChanged = (inputDirty << 3 & 57344 | 3136) >> 9 & 112;
         Object initialInputColor = inputColor.invoke(currentInputState, composer, inputChanged);
         Object targetInputColor = inputColor.invoke(targetState.getValue(), composer, inputChanged);
         valueResolver.refresh();
         composer.startReplaceableGroup(1796476355);
         AnimationSpec inputColorSpec = FormAnimations.tween(150, 0, null, 6);
         composer.end(false);
         DeadKeyState inputColorState = FormAnimations.animateColorInternal(valueResolver, initialInputColor, targetInputColor, inputColorSpec, inputConverter, composer);
         composer.end(false);
         composer.end(false);
         Float progress = ((Number)labelProgress.value.getValue()).floatValue();
         long indicatorPacked = ((Color2)indicatorColor.value.getValue()).packedValue;
         Color2 indicatorValue = new Color2(indicatorPacked);
         long inputPacked = ((Color2)inputColorState.value.getValue()).packedValue;
         // dirty >> 3 & 57344 moves content's own slot (458752) down three bits; for example,
         // 131072 becomes 16384.
         content.invoke(progress, indicatorValue, new Color2(inputPacked), Float.valueOf(((Number)placeholderAlpha.value.getValue()).floatValue()), composer, Integer.valueOf(dirty >> 3 & 57344));
      }

      RecomposeScope updateScope = composer.endRestartGroup();
      // The block captures the caller's original changed value, not dirty, so a rerun recomputes
      // the comparisons.
      if(updateScope != null) {
         updateScope.block = new UpdateScopeBlock(this, focusState, focusedIndicatorColor, unfocusedIndicatorColor, inputColor, isActive, content, changed, 1);
      }

   }
}
