/*
 * Builds the butler dialog's content inside a ConstraintLayout scope. It draws a full-size
 * background image, an invisible central tap area, a bordered square image fed with the butler's
 * wxQrCode, a fixed-size badge overlapping that square, and an invisible close area below the tap
 * area. Each element is placed by one of this package's constraint objects. Gestures reach
 * HomeAddButlerDialogFragment through TapGestureHandler and CloseClickHandler. The scope's helper
 * hash is recorded before reset and compared at the end, so onSideEffect runs only when the
 * helpers changed.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import res.Drawables
import w.t_2
import w.u_2

class ButlerDialogContent(
        private val state: MutableState<kotlin.Unit>,
        private val scope: ConstraintLayoutScope,
        private val onSideEffect: () -> Unit,
        private val fragment: HomeAddButlerDialogFragment
    ) {
        @Composable
        operator fun invoke() {
            state.value = Unit
            // The hash must be read before reset(), because the final comparison checks whether
            // building the refs and constraints below changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            
            val painterA = u_2.a(Drawables.butlerDialogBackground)
            val modifierA = Modifier.fillMaxSize()
            Image(
                painterA,
                "",
                modifierA,
                contentScale = ContentScale.Fit,
            )
            // Each of the four references is bound once by constrainAs below. componentImageAvatar
            // and componentText also serve as anchors for the badge and close-area constraints.
            val (componentImageAvatar, componentImageSignature, componentButton, componentText) = scope.createRefs()
            
            
            // This invisible box covers 76% of the parent in each direction, e.g. 304 by 456 px in
            // a 400 by 600 px parent. CenterConstraints places it, and taps or long presses on it
            // reach the fragment's onCardPressed.
            val ModifierD = Modifier.fillMaxWidth(0.76f).fillMaxHeight(0.76f)
            // Remembered per fragment, so recomposition reuses the same handler instance instead
            // of building a new one.
            val tapGestureHandler = remember(fragment) { TapGestureHandler(fragment) }
            Box(
                modifier = with(scope) { ModifierD.pointerInput(kotlin.Unit, tapGestureHandler).constrainAs(componentText, CenterConstraints) },
            )

            // A null wxQrCode is passed on as an empty string, so the call below always receives a
            // non-null String.
            val qrUrl = fragment.getArgs().getButler().wxQrCode ?: ""
            // This makes a square 45% of the parent width, e.g. 180 by 180 px in a 400 px wide
            // parent.
            val ModifierAvatar = Modifier.fillMaxWidth(0.45f).aspectRatio(1.0f)
            val brush = Brush.verticalGradient(colors = listOf(Color(0xFFFF9191), Color(0xFFEB4D4D)), tileMode = TileMode.Repeated)
            val avatarConstrainedModifier = with(scope) {
                // Modifier order matters here. The 5dp gradient border is drawn first, then the
                // content is clipped to the same 12dp rounded shape and inset by 2dp, so the image
                // sits inside the border.
                ModifierAvatar
                    .border(5.dp,
                        brush = brush,
                        shape = RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .padding(2.dp).constrainAs(componentImageAvatar, LowerBiasConstraints)
            }
            t_2.a(qrUrl, "", modifier = avatarConstrainedModifier,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop)

            
            val painterSignature = u_2.a(Drawables.qrCodeBadge)
            val ModifierSignature = Modifier.width(67.dp).height(77.dp)
            // Remembered per avatar reference, so the badge's constraint object is reused while
            // that reference is unchanged. The fixed 67 by 77 dp badge overlaps the avatar's end
            // edge.
            val startToText = remember(componentImageAvatar) { StartToReferenceConstraints(componentImageAvatar) }
            Image(
                painterSignature,
                null,
                modifier = with(scope) { ModifierSignature.constrainAs(componentImageSignature, startToText) },
                contentScale = ContentScale.Fit,
            )

            
            
            // The close area is 90 dp wide and horizontally centered. It stretches from the bottom
            // of the tap area to the bottom of the parent.
            val fillBelowButton = remember(componentText) { FillBelowReferenceConstraints(componentText) }
            val ModifierButton = with(scope) { Modifier.width(90.dp).constrainAs(componentButton, fillBelowButton) }
            val clickHandler = remember(fragment) { CloseClickHandler(fragment) }
            // With a null interaction source and indication, a click shows no visual feedback and
            // only calls handleAction with CLOSE.
            Box(
                modifier = ModifierButton.clickable(interactionSource = null, indication = null, onClick = clickHandler),
            )
            // If creating refs or constraints changed the helper hash, onSideEffect is scheduled
            // to run after this composition is applied, not during it.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect { onSideEffect() }
            }
        }
    }
