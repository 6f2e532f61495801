/*
 * Drives the step-by-step season quiz screen. One listener class serves the back button (kind 0),
 * the four season choices (kinds 1 to 4) and the next button (any other kind), and all of them
 * share the activity's currentStep and results. Steps 1 to 4 are rounds in which a season is
 * picked. After round 4 the picks either agree, and step 6 shows that season, or they differ, and
 * step 6 becomes an extra round offering the four picks again. Next on step 6 saves the picks as a
 * MyColor row and leaves for MainActivity when the picks agree; on step 7, next leaves. Back walks
 * the steps down, and from step 1, or when the activity has a source, returns to
 * GuidePageActivity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.google.gson.Gson
import java.util.UUID

class GridColorClickListener(
    val activity: GridColorActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View): Unit {
        when (kind) {
            0 -> {
                // The step is read before anything changes it, so each branch below acts on the
                // step the user was on.
                val step = activity.currentStep
                // On step 1, or on any step when the activity has a source, back leaves the quiz
                // instead of stepping down a round.
                if (step != 1 && activity.source == null) {
                    // Back from the result view returns to round 4 and shows the four season
                    // images and names again. `results` keeps the four rounds' picks (below).
                    if (step == 6) {
                        Log.d("TAG:myColor", "backView:nextCount|6|: ${activity.currentStep}")
                        // Step 6 here may be either the all-same result view or the extra round;
                        // both return to round 4.
                        activity.currentStep = 4
                        activity.updateButtonState(false)
                        // next_1_2 is filled with the new step number and countLength, so the
                        // button shows round 4's counter again.
                        activity.binding.nextButton.setText(
                            activity.getString(R.string.next_1_2, activity.currentStep.toString(), activity.countLength)
                        )
                        activity.binding.springImageView.visibility = View.VISIBLE
                        activity.binding.summerImageView.visibility = View.VISIBLE
                        activity.binding.autumnImageView.visibility = View.VISIBLE
                        activity.binding.winterImageView.visibility = View.VISIBLE
                        // Hiding resultGroup and restoring the season images undoes the result
                        // view that step 5 set up.
                        activity.binding.resultGroup.visibility = View.GONE
                        activity.setMixBackgrounds()
                        activity.binding.springText.setText(activity.getString(R.string.spring))
                        activity.binding.summerText.setText(activity.getString(R.string.summer))
                        activity.binding.autumnText.setText(activity.getString(R.string.autumn))
                        activity.binding.winterText.setText(activity.getString(R.string.winter))
                    } else {
                        if (step != 7) {
                            Log.d("TAG:myColor", "backView:nextCount: ${activity.currentStep}")
                            // Example: on step 3 the step becomes 2, the icons highlight
                            // results[1], and then the last entry in results is removed. results
                            // must hold at least currentStep entries at this point, or the lookup
                            // throws.
                            activity.currentStep--
                            activity.binding.nextButton.setText(
                                activity.getString(R.string.next_1_2, activity.currentStep.toString(), activity.countLength)
                            )
                            activity.updateButtonState(false)
                            activity.setMixBackgrounds()
                            activity.updateSeasonIcons(activity.results [activity.currentStep - 1].seasonName)
                            activity.results.removeAt(activity.results.lastIndex)
                            // The early return skips the trimming and icon update below, which
                            // only the step 6 and step 7 paths need.
                            return
                        }
                        // Back from step 7 restores the picks saved earlier and resets the four
                        // choices to the plain season names and round 4's mixes.
                        activity.results = ArrayList(activity.previousResults.toList())
                        Log.d("TAG:myColor", "backView:nextCount|7|: ${activity.currentStep} | finalResult.size: ${activity.results.size} | finalResult: ${activity.results}")
                        activity.currentStep = 4
                        activity.updateButtonState(false)
                        activity.binding.nextButton.setText(
                            activity.getString(R.string.next_1_2, activity.currentStep.toString(), activity.countLength)
                        )
                        activity.binding.springImageView.visibility = View.VISIBLE
                        activity.binding.summerImageView.visibility = View.VISIBLE
                        activity.binding.autumnImageView.visibility = View.VISIBLE
                        activity.binding.winterImageView.visibility = View.VISIBLE
                        activity.binding.resultGroup.visibility = View.GONE
                        // Unlike the step 6 path, this one also makes the four containers visible
                        // again.
                        activity.binding.springContainer.visibility = View.VISIBLE
                        activity.binding.summerContainer.visibility = View.VISIBLE
                        activity.binding.autumnContainer.visibility = View.VISIBLE
                        activity.binding.winterContainer.visibility = View.VISIBLE
                        activity.setMixBackgrounds()
                        activity.binding.springText.setText(activity.getString(R.string.spring))
                        activity.binding.summerText.setText(activity.getString(R.string.summer))
                        activity.binding.autumnText.setText(activity.getString(R.string.autumn))
                        activity.binding.winterText.setText(activity.getString(R.string.winter))
                    }
                    // Both branches land on step 4, so the icons show results[3]; at least four
                    // picks must exist. A pick past round 4 is the extra round's, which is left.
                    activity.results = ArrayList(activity.results.take(4))
                    // Example: with picks Spring, Summer, Spring, Winter, Summer, the list is cut
                    // to the first four and the icons highlight Winter.
                    activity.updateSeasonIcons(activity.results [activity.currentStep - 1].seasonName)
                } else {
                    // GuidePageActivity is started with fromGrid set to true, and this activity
                    // finishes so the quiz is not left on the back stack.
                    activity.startActivity(Intent(activity, GuidePageActivity::class.java).putExtra("fromGrid", true))
                    activity.finish()
                }
            }
            // Season clicks are ignored on step 7. Each label is the localized season name, which
            // is the same string the result checks below compare against.
            1 -> if (activity.currentStep != 7) activity.updateSelection(activity.getString(R.string.spring))
            2 -> if (activity.currentStep != 7) activity.updateSelection(activity.getString(R.string.summer))
            3 -> if (activity.currentStep != 7) activity.updateSelection(activity.getString(R.string.autumn))
            4 -> if (activity.currentStep != 7) activity.updateSelection(activity.getString(R.string.winter))
            else -> {
                // Only steps up to 4 advance here. Step 4 becomes 5, and its button reads next
                // instead of a round counter. Steps 5 and above keep their number until the checks
                // below.
                if (activity.currentStep <= 4) {
                    activity.currentStep += 1
                    if (activity.currentStep == 5) {
                        activity.binding.nextButton.setText(activity.getString(R.string.next))
                    } else {
                        activity.binding.nextButton.setText(
                            activity.getString(R.string.next_1_2, activity.currentStep.toString(), activity.countLength)
                        )
                    }
                    // Each new round begins with the button state set to false, mixed backgrounds
                    // and no highlighted season.
                    activity.updateButtonState(false)
                    activity.setMixBackgrounds()
                    activity.updateSeasonIcons("")
                }
                // Step 7 is the tie-break's result, saved when it was shown: leave for the main
                // screen.
                if (activity.currentStep == 7) {
                    Utils.reportEvent("ClickNewUserGridColorResultsPageGetIt")
                    Log.d("TAG:myColor", "startActivity | 7")
                    // The ad is requested before the guide is marked shown and MainActivity
                    // starts.
                    activity.showRewardAd()
                    Utils.markGuideShown(activity)
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                    return
                }
                Log.d("TAG:myColor", "nextHandler |-> nextCount: ${activity.currentStep} | finalResult.size: ${activity.results.size} | finalResult: ${activity.results}")
                // Step 5 is only reached by advancing from step 4 in the block above. Step 6, in
                // either of its meanings, falls to the else branch.
                when (activity.currentStep) {
                    // Steps 1 to 4 only advance the round
                    in 1..4 -> {}
                    5 -> {
                        // distinct().size == 1 holds only when every pick names the same season,
                        // such as four Spring picks. An empty list gives 0 and counts as not the
                        // same.
                        val allSame = activity.results.map { it.seasonName }.distinct().size == 1
                        if (allSame) {
                            Log.d("TAG:myColor", "Same")
                            val s = activity.results [0].seasonName
                            Utils.reportEvent("EnterNewUserGridColorResultsPage")
                            Log.d("TAG:myColor", "setResultView: $s")
                            // Step 6 here is the result view, which the back handler returns to
                            // round 4.
                            activity.currentStep = 6
                            activity.binding.nextButton.setText(activity.getString(R.string.get_it))
                            activity.updateButtonState(true)

                            // Show result UI elements, hide others
                            activity.binding.seasonIcon.visibility = View.VISIBLE
                            activity.binding.seasonText.visibility = View.VISIBLE
                            activity.binding.seasonTimes.visibility = View.VISIBLE

                            activity.binding.springImageView.visibility = View.GONE
                            activity.binding.summerImageView.visibility = View.GONE
                            activity.binding.autumnImageView.visibility = View.GONE
                            activity.binding.winterImageView.visibility = View.GONE

                            // All four captions show the shared season, while each container keeps
                            // its own round's color. seasonTimes shows the number of picks, for
                            // example x 4.
                            activity.binding.springText.setText(s)
                            activity.binding.summerText.setText(s)
                            activity.binding.autumnText.setText(s)
                            activity.binding.winterText.setText(s)

                            activity.binding.springImageContainer.background =
                                CustomDrawable(activity.results [0].seasonColor)
                            activity.binding.summerImageContainer.background =
                                CustomDrawable(activity.results [1].seasonColor)
                            activity.binding.autumnImageContainer.background =
                                CustomDrawable(activity.results [2].seasonColor)
                            activity.binding.winterImageContainer.background =
                                CustomDrawable(activity.results [3].seasonColor)
                            activity.binding.seasonText.setText(s)
                            activity.binding.seasonTimes.setText("x ${activity.results.size}")

                            // The icon is matched against the localized season strings. A name
                            // that matches none of them leaves the icon unchanged.
                            when (s) {
                                activity.getString(R.string.spring) -> {
                                    activity.binding.seasonIcon.setImageResource(R.mipmap.spring)
                                }

                                activity.getString(R.string.summer) -> {
                                    activity.binding.seasonIcon.setImageResource(R.mipmap.summer)
                                }

                                activity.getString(R.string.autumn) -> {
                                    activity.binding.seasonIcon.setImageResource(R.mipmap.autumn)
                                }

                                activity.getString(R.string.winter) -> {
                                    activity.binding.seasonIcon.setImageResource(R.mipmap.winter)
                                }
                            }
                        } else {
                            Log.d("TAG:myColor", "Not Same")
                            Log.d("TAG:myColor", "setExtraRoundView")
                            // Step 5 becomes 6, the extra round. Its four choices carry the
                            // earlier picks' names and colors, for example Spring, Summer, Spring,
                            // Winter, so a season may appear twice.
                            activity.currentStep++
                            activity.updateButtonState(false)
                            activity.updateSeasonIcons("")

                            // results must hold at least four entries here, since indexes 0 to 3
                            // are read.
                            activity.binding.springText.setText(activity.results [0].seasonName)
                            activity.binding.summerText.setText(activity.results [1].seasonName)
                            activity.binding.autumnText.setText(activity.results [2].seasonName)
                            activity.binding.winterText.setText(activity.results [3].seasonName)

                            activity.binding.springImageContainer.background =
                                CustomDrawable(activity.results [0].seasonColor)
                            activity.binding.summerImageContainer.background =
                                CustomDrawable(activity.results [1].seasonColor)
                            activity.binding.autumnImageContainer.background =
                                CustomDrawable(activity.results [2].seasonColor)
                            activity.binding.winterImageContainer.background =
                                CustomDrawable(activity.results [3].seasonColor)
                        }
                    }
                    else -> {
                        // The same check as at step 5 tells which meaning step 6 has: all same
                        // means the result view, and mixed picks mean the extra round.
                        val allSame = activity.results.map { it.seasonName }.distinct().size == 1
                        Log.d("TAG:myColor", "nextHandler= else | allSame= $allSame")
                        if (!allSame) {
                            // For mixed picks, the last entry in results is passed to showResults.
                            activity.showResults(activity.results[activity.results.lastIndex].seasonName, false)
                        }


                        Log.d("TAG:myColor", "Else:finalResult: ${activity.results}")
                        val uuid = UUID.randomUUID().toString()
                        // imagePath must be set by now, because the !! throws otherwise.
                        val imagePathValue = activity.imagePath!!
                        val seasonResultJson = Gson().toJson(activity.results)
                        // seasonType records the first pick's name, while the full pick list,
                        // including any extra-round entry, is stored as JSON.
                        val seasonType = activity.results [0].seasonName
                        val myColor =
                            MyColor(
                                uuid,
                                imagePathValue,
                                2,
                                0,
                                0,
                                0,
                                0,
                                seasonResultJson,
                                seasonType
                            )
                        Log.d("TAG:myColor", "myColor: $myColor")
                        // The row is saved in both cases. With mixed picks the screen stays after
                        // saving.
                        DB.getInstance(activity).getDao().insertColor(myColor)
                        // Only agreeing picks leave here. Mixed picks leave later through the step
                        // 7 path above.
                        if (allSame) {
                            Utils.reportEvent("ClickNewUserGridColorResultsPageGetIt")
                            Utils.markGuideShown(activity)
                            activity.showRewardAd()
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            activity.finish()
                        }
                    }

                }


            }
        }
    }
}
