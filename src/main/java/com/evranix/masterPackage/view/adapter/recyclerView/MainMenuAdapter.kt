/*
 * Builds the menu rows in code rather than from a layout: onCreateViewHolder makes a vertical row
 * with a title above a nested list, and onBindViewHolder fills it from groups by position, giving
 * the nested list a new SectionAdapter on each bind.
 */
package com.evranix.masterPackage.view.adapter.recyclerView

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.SectionAdapter
import com.evranix.masterPackage.models.SectionGroupModel
import com.evranix.masterPackage.models.SectionsItem
import com.evranix.masterPackage.view.activity.MainActivity

/**
 * The drawer menu: one row per section group, its title over the list of its sections
 * (SectionAdapter, whose rows open the section).
 */
class MainMenuAdapter(
    private val activity: MainActivity,
    private val groups: ArrayList<SectionGroupModel>
) : RecyclerView.Adapter<MainMenuAdapter.GroupViewHolder>() {

    class GroupViewHolder(
        row: LinearLayout,
        val title: TextView,
        val sections: RecyclerView
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.VERTICAL
        /**
         * RecyclerView.LayoutParams is used because the row is a direct child of this
         * RecyclerView; it takes the full width, and its height wraps the title and list.
         */
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val title = TextView(activity)
        val sections = RecyclerView(activity)
        /**
         * Without a layout manager, the nested RecyclerView lays out no rows.
         */
        sections.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        row.addView(title)
        row.addView(sections)
        return GroupViewHolder(row, title, sections)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.title.text = group.groupCultures?.title
        // A null sections list becomes empty and null entries are dropped; for example, [a, null,
        // b] gives SectionAdapter [a, b].
        holder.sections.adapter = SectionAdapter(activity, group.sections.orEmpty().filterNotNull<SectionsItem>())
    }

    override fun getItemCount(): Int = groups.size
}
