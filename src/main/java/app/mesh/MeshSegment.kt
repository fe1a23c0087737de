package app.mesh

/** A part of a projection mesh: its texture, draw mode, vertex positions (x, y, z) and texture coordinates (u, v). */
class MeshSegment(val textureId: Int, val mode: Int, val positions: FloatArray, val textureCoords: FloatArray)
